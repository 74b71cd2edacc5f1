/*
 * Empty marker type, implemented here by PlanViewState.
 */
package ai.gardetor.app.domain.models.payments

interface Plan
