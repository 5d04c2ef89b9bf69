package com.kakao.sdk.user.model

import serialization.EnumSerializer

/**
 * 사용자의 생일의 양음 구분 값을 enum 타입과 매핑하기 위한 Serializer
 *
 */
public object BirthdayTypeSerializer : EnumSerializer<BirthdayType>(BirthdayType::class.java)
