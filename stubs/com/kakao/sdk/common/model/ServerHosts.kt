// Stands in for the Kakao SDK's ServerHosts (not served).
package com.kakao.sdk.common.model

open class ServerHosts
