// Stands in for the Kakao SDK's SdkIdentifier (not served).
package com.kakao.sdk.common.model

class SdkIdentifier(val flags: Int)
