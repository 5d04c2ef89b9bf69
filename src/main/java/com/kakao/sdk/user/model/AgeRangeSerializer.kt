package com.kakao.sdk.user.model

import serialization.EnumSerializer

/**
 * 사용자의 연령대 값을 enum 타입과 매핑하기 위한 Serializer
 *
 */
public object AgeRangeSerializer : EnumSerializer<AgeRange>(AgeRange::class.java)
