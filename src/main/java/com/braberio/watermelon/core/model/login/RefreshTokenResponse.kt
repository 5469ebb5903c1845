/*
 * A response body that carries only a refreshed access token.
 */
package com.braberio.watermelon.core.model.login

data class RefreshTokenResponse(val accessToken: String)
