/*
 * Exception whose message is adaptyMessage, also kept as a readable property.
 */
package ai.gardetor.app.core.billing.model

class BillingException(val adaptyMessage: String): Exception(adaptyMessage)
