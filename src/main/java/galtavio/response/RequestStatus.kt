package galtavio.response

/** The state of an AdDescriptionRepository's latest request. */
enum class RequestStatus { IDLE, LOADING, SUCCESS, FAIL }
