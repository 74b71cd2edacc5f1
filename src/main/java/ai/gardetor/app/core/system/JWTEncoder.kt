/*
 * Builds a compact JWT carrying the user id as claim id, HMAC-signed with a fixed key.
 */
package ai.gardetor.app.core.system

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys

fun createToken(userId: String): String = Jwts.builder().claim("id", userId).signWith(
    Keys.hmacShaKeyFor("YOUR_JWT_SIGNING_SECRET_PLACEHOLDER_VALUE".toByteArray())
).compact()
