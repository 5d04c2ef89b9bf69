/*
 * Maps JSON values to AppsErrorCause constants through the shared EnumSerializer.
 */
package com.kakao.sdk.common.model

import serialization.EnumSerializer

internal object AppsErrorCauseSerializer :
    EnumSerializer<AppsErrorCause>(
        AppsErrorCause::class.java
    )
