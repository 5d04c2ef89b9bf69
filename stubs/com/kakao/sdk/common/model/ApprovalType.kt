// Stands in for the Kakao SDK's ApprovalType (not served).
package com.kakao.sdk.common.model

class ApprovalType
