/*
 * Backs a support-contact screen with two server calls. requestContactAd posts the user's full
 * parameters as a form and turns the reply into an OfferGroup2, while submitContactRequest posts
 * an inquiry as multipart, with an image file when one can be read, and reports success as a
 * boolean. Both calls pass loadingLiveData with true to HttpClient.createWithFlag and reset it to
 * false in each callback. They share errorLiveData, which gets code 1001 on a failed request, 1002
 * on unparsable JSON and 1008 with the server's message on a rejected reply. Observers see all
 * four streams only through the read-only LiveData getters.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactViewModel extends ApiPaths {

    /**
     * Holds the latest contact group parsed by parseContactAdResponse; it is replaced on each
     * successful reply.
     */
    private final MutableLiveData<OfferGroup2> contactLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, when a submitted inquiry comes back with code 0; a failure goes to
     * errorLiveData instead.
     */
    private final MutableLiveData<Boolean> regLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<ApiError> errorLiveData = new MutableLiveData<>();

    public ContactViewModel(@NonNull Context applicationContext) {
        super(applicationContext);
    }

    public LiveData<OfferGroup2> getContactLiveData() {
        return contactLiveData;
    }

    public LiveData<Boolean> getRegLiveData() {
        return regLiveData;
    }

    public LiveData<ApiError> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * A reply counts as success only when its integer "code" is 0. For example, {"code":0}
     * publishes true, and {"code":3,"msg":"busy"} publishes ApiError(1008, "busy"). Invalid JSON,
     * a missing code, or a missing msg on a non-zero code all end in ApiError 1002.
     */
    private void parseContactRegResponse(Context context, String response) {
        try {
            AppLog.logWarning("parseContactReg", response);
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                regLiveData.setValue(true);
            } else {
                String msg = jsonObject.getString("msg");
                errorLiveData.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorLiveData.setValue(new ApiError(context, 1002));
        }
    }

    public void requestContactAd(Context context, UserInfo2 userInfo) {
        HttpClient.createWithFlag(loadingLiveData, true)
                .postForm(baseUrl + offerCsAppPath, userInfo.buildFullParams(context), new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Loading is cleared before parsing, so the indicator goes away even when
                        // the parse publishes an error.
                        loadingLiveData.setValue(false);
                        parseContactAdResponse(context, response);
                    }

                    @Override
                    public void onFailure(int responseCode, String message) {
                        loadingLiveData.setValue(false);
                        errorLiveData.setValue(new ApiError(context, 1001));
                    }
                });
    }

    /**
     * Only a "status" of exactly "S" builds a group. The comparisons are case-sensitive, so "s"
     * falls to the error branch and its "msg" is published as 1008. If any of the four button and
     * flag keys is missing, the whole parse aborts with 1002 and nothing reaches contactLiveData.
     */
    private void parseContactAdResponse(Context context, String response) {
        try {
            AppLog.logInfo("parseContactAd", response);
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if (status.equals("S")) {
                OfferGroup2 contactGroup = new OfferGroup2();
                String expandFlag = jsonObject.getString("agree_btn_view_flag");
                // Expanded only for "Y"; any other value, including "y", leaves it collapsed.
                contactGroup.setExpanded(expandFlag.equals("Y"));

                String visibleFlag = jsonObject.getString("is_withdraw");
                // Visibility is the inverse of the withdraw flag: "N" shows the group, and any
                // other value hides it.
                contactGroup.setVisible(visibleFlag.equals("N"));

                String name = jsonObject.getString("agree_btn_txt");
                contactGroup.setName(name);

                String link = jsonObject.getString("agree_btn_url");
                contactGroup.setLink(link);

                ArrayList<ValueItem> valueItems = new ArrayList<>();
                // This inner catch keeps a bad or missing item_list from failing the whole group.
                // Items read before the error stay in the list, so if the third entry lacks
                // "appkey", the first two are still published.
                try {
                    JSONArray contactArray = jsonObject.getJSONArray("item_list");
                    for (int i = 0; i < contactArray.length(); i++) {
                        JSONObject valueObject = contactArray.getJSONObject(i);
                        ValueItem item = new ValueItem(valueObject.getString("appkey"),
                                valueObject.getString("app_nm"));
                        valueItems.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                contactGroup.setItems(valueItems);

                contactLiveData.setValue(contactGroup);
            } else {
                String msg = jsonObject.getString("msg");
                errorLiveData.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorLiveData.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * The image is optional. A null path or a file that cannot be read sends the request without a
     * file part.
     */
    public void submitContactRequest(Context context, UserInfo2 userInfo, SupportInquiry supportInquiry, String contactImagePath) {
        HttpClient httpClient = HttpClient.createWithFlag(loadingLiveData, true);

        HashMap<String, String> fileNameMap = new HashMap<>();
        HashMap<String, byte[]> fileValueMap = new HashMap<>();

        byte[] imageBytes = readFileBytes(contactImagePath);
        if (imageBytes != null) {
            // The part name and its bytes share the key "upload_file" in both maps, so the
            // multipart body can pair them. The file name is built from the current epoch
            // milliseconds, as in offerwall_image_<millis>.jpg.
            fileNameMap.put("upload_file", "offerwall_image_" + System.currentTimeMillis() + ".jpg");
            fileValueMap.put("upload_file", imageBytes);
        }

        httpClient.postMultipart(baseUrl + offerCsRegPath, userInfo.buildParamsWithInquiry(context, supportInquiry), fileValueMap, fileNameMap, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                loadingLiveData.setValue(false);
                parseContactRegResponse(context, response);
            }

            @Override
            public void onFailure(int responseCode, String message) {
                loadingLiveData.setValue(false);
                errorLiveData.setValue(new ApiError(context, 1001));
            }
        });
    }

    private byte[] readFileBytes(String contactImagePath) {
        if (contactImagePath == null) {
            return null;
        }
        Uri uri = Uri.parse(contactImagePath);
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        try {
            FileInputStream inputStream = new FileInputStream(uri.getPath());

            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return byteBuffer.toByteArray();
    }
}
