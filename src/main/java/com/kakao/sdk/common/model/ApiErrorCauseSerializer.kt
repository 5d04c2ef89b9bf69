/*
 * Maps JSON values to ApiErrorCause constants through the shared EnumSerializer.
 */
package com.kakao.sdk.common.model

import serialization.EnumSerializer

internal object ApiErrorCauseSerializer :
    EnumSerializer<ApiErrorCause>(
        ApiErrorCause::class.java
    )
