/*
 * Maps JSON values to ShippingAddressType constants through the shared EnumSerializer.
 */
package com.kakao.sdk.user.model

import serialization.EnumSerializer

internal object ShippingAddressTypeSerializer :
    EnumSerializer<ShippingAddressType>(
        ShippingAddressType::class.java
    )
