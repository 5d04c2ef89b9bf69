// Stand-in for the Kakao SDK's error models (com.kakao.sdk:v2-common, not served): called members only.
package com.kakao.sdk.common.model

enum class ClientErrorCause { Cancelled, TokenNotFound }
enum class AuthErrorCause { AccessDenied }

class ClientError(val reason: ClientErrorCause, val msg: String = reason.name) : RuntimeException(msg)
class AuthError(val statusCode: Int, val reason: AuthErrorCause) : RuntimeException(reason.name)
