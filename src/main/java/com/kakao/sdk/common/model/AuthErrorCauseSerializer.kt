/*
 * Maps JSON values to AuthErrorCause constants through the shared EnumSerializer.
 */
package com.kakao.sdk.common.model

import serialization.EnumSerializer

internal object AuthErrorCauseSerializer :
    EnumSerializer<AuthErrorCause>(
        AuthErrorCause::class.java
    )
