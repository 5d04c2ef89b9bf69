/*
 * Shared catalogue of GaltaVioError values, each pairing a negative numeric code with a Korean
 * user-facing message, created once when the class is initialized. The class is abstract and has
 * no instance members, so its constants are read through the class name. The -1xx codes cover
 * input checks, call order and preview-mode refusals. The -99x codes cover generic, HTTP-status
 * and cancellation failures, and -800 covers a missing Google advertising ID.
 */
package app.wall.data;

import kr.veltefen.naswallkit.define.GaltaVioError;

public abstract class FetchResult {
	/**
	 * The first three share the message "An error occurred." and differ only by code (-999, -998,
	 * -997), so callers tell them apart by code or identity.
	 */
	public static final GaltaVioError unexpectedError = new GaltaVioError(-999, "오류가 발생했습니다.");
	public static final GaltaVioError unexpectedErrorTwo = new GaltaVioError(-998, "오류가 발생했습니다.");
	public static final GaltaVioError unexpectedErrorThree = new GaltaVioError(-997, "오류가 발생했습니다.");
	public static final GaltaVioError duplicateApiCallCancelled;
	public static final GaltaVioError cancelled;
	public static final GaltaVioError appKeyMissing;
	public static final GaltaVioError appKeyInvalidLength;
	public static final GaltaVioError initializeNotCalled;
	public static final GaltaVioError userDataMissing;
	public static final GaltaVioError previewParticipateUnsupported;
	public static final GaltaVioError previewCompleteUnsupported;
	public static final GaltaVioError initDataMissing;
	public static final GaltaVioError previewPurchaseUnsupported;
	public static final GaltaVioError previewForcedFailure;
	public static final GaltaVioError userIdMissing;
	public static final GaltaVioError googleAdIdMissing;
	public static final GaltaVioError error;
	public static final GaltaVioError initFailed;

	static {
		// These final fields have no initializer, so each must be assigned exactly once in this
		// block; a new constant needs both a declaration above and an assignment here.
		error = new GaltaVioError(-996, "HTTP 상태를 확인할 수 없습니다.");
		new GaltaVioError(-993, "HTTP 상태를 확인할 수 없습니다.");
		// -992 reports a call cancelled as a duplicate API call, and -991 a plain cancellation.
		duplicateApiCallCancelled = new GaltaVioError(-992, "API 중복 호출로 인해 취소되었습니다.");
		cancelled = new GaltaVioError(-991, "취소되었습니다.");
		// -100 is a missing app key, -101 one that is not exactly 32 characters, -102 a call made
		// before initialize(), and -103 missing userData.
		appKeyMissing = new GaltaVioError(-100, "appKey를 입력해주세요.");
		appKeyInvalidLength = new GaltaVioError(-101, "32자리 앱 KEY를 정확히 입력해주세요.");
		initializeNotCalled = new GaltaVioError(-102, "initialize()를 먼저 호출해주세요.");
		userDataMissing = new GaltaVioError(-103, "userData를 입력해주세요.");
		new GaltaVioError(-104, "");
		new GaltaVioError(-105, "adList()를 먼저 호출해주세요.");
		new GaltaVioError(-106, "URL을 열 수 없습니다.");
		// Preview-mode refusals: participating (-107) and completing (-108) are not allowed while
		// in preview.
		previewParticipateUnsupported = new GaltaVioError(-107, "Preview 상태에서는 참여할 수 없습니다.");
		previewCompleteUnsupported = new GaltaVioError(-108, "Preview 상태에서는 완료할 수 없습니다.");
		new GaltaVioError(-109, "Preview 상태에서는 문의하기를 사용할 수 없습니다.");
		new GaltaVioError(-110, "Simulator 에서는 문의하기를 사용할 수 없습니다.");
		// -111 means no initialization data exists; -112 reuses the generic error message under
		// its own code.
		initDataMissing = new GaltaVioError(-111, "초기화 데이터가 존재하지 않습니다.");
		initFailed = new GaltaVioError(-112, "오류가 발생했습니다.");
		previewPurchaseUnsupported = new GaltaVioError(-103, "Preview 상태에서는 구입할 수 없습니다.");
		previewForcedFailure = new GaltaVioError(-104, "Preview 상태에서 강제 실패 처리되었습니다.");
		userIdMissing = new GaltaVioError(-105, "userId를 입력해주세요.");
		// -800 signals that no Google advertising ID is available.
		googleAdIdMissing = new GaltaVioError(-800, "구글 광고 ID가 없습니다.");
	}
}
