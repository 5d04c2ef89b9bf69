package com.kakao.sdk.user.model

import serialization.EnumSerializer

/**
 * 사용자의 성별 값을 enum 타입과 매핑하기 위한 Serializer
 *
 */
public object GenderSerializer : EnumSerializer<Gender>(Gender::class.java)
