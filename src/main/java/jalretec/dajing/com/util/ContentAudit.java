/*
 * Runs a content check on a post's text and images and reports the outcome as one EventBus event
 * once every enabled check has answered. ContentAudit resets the shared static state and counts
 * which media kinds are enabled and non-empty. It then shows a loading dialog and starts
 * background HTTP calls. Text goes to a text-censor endpoint and may go on to a second text check
 * through Service. Each image goes to an image-censor endpoint as Base64. Every completion path
 * reports through setResult with a kind code, and when all kinds are finished setResult merges the
 * report rows into contentAuditReturn and posts it.
 */
package jalretec.dajing.com.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.bean.ExamineSetting;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * All audit state lives in static fields shared by every caller, so a new ContentAudit call resets
 * what a previous one left behind; the nested beans are Gson models for the service replies, plus
 * the report row and the event type.
 */
public class ContentAudit {
    /**
     * The single event instance reused for every audit: ContentAudit calls reSet on it, the checks
     * raise its stopUpload flag, and setResult fills its row list and posts this same object.
     */
    static ContentAuditReturnEvent contentAuditReturn = new ContentAuditReturnEvent();
    /**
     * Created anew on each ContentAudit call and dismissed by setResult once every kind is
     * finished.
     */
    static LoadingDialog loadingDialog = null;
    /**
     * Counts the enabled, non-empty kinds; it only decides whether to show the dialog or to finish
     * at once.
     */
    static int auditCnt = 0;
    /**
     * True means that kind has nothing pending; the flags start true so disabled kinds never hold
     * back completion.
     */
    static boolean textFinished = true, imageFinished = true, audioFinished = true, videoFinished = true;
    /**
     * Outstanding request counts per kind; setResult decrements one and marks the kind finished
     * when it reaches zero.
     */
    static int imageCnt = 0, audioCnt = 0, videoCnt = 0;
    /**
     * Image report rows kept by image position, so each image thread writes its own slot with
     * set(index) whatever order the replies come in.
     */
    static List<UploadCheckContentBean> imageCheckList = new ArrayList();
    /**
     * Text report rows, appended in arrival order by both text checks.
     */
    static List<UploadCheckContentBean> textCheckList = new ArrayList();
    static String whiteWords = "垃圾，毒品";


    /**
     * mContext is cast to Activity for the dialog, the lifecycle checks and runOnUiThread, so it
     * must be an Activity. A kind takes part only when its input is non-empty and the matching
     * enable getter on auditType returns "1". The text and image requests are started in the
     * background, so the method returns before any result; callers get the outcome from the posted
     * ContentAuditReturnEvent.
     */
    public static void ContentAudit(Context mContext, ExamineSetting.AuditType auditType, final String text, List<String> imageList, List<String> audioList, List<String> videoList) {
        /**
         * 文本、图片、视频检测
         * @param mContext 上下文
         * @param text 文本内容
         * @param imageList 图片路径列表
         * @param audioList 音频路径列表
         * @param videoList 视频路径列表
         */
        auditCnt = 0;
        // Every flag is reset to true first, so stale false values from an earlier audit cannot
        // keep the completion check from firing.
        videoFinished = true;
        audioFinished = true;
        imageFinished = true;
        textFinished = true;


        // Counts go back to zero; only the kinds enabled below set them again.
        videoCnt = 0;
        audioCnt = 0;
        imageCnt = 0;

        // reSet is needed because setStopUpload can only raise the flag and never clear it, and it
        // also gives the event a fresh row list.
        if (contentAuditReturn!=null){
            contentAuditReturn.reSet();
        }
        // Text rows are cleared in place because both text checks append to this list.
        if (textCheckList != null) {
            textCheckList.clear();
        }
        // Cleared here, and replaced below with a sized list when images take part.
        if (imageCheckList != null) {
            imageCheckList.clear();
        }
        // This test is repeated word for word before the text dispatch below, so counting and
        // dispatching stay in step.
        if (text != null && text.length() > 0 && "1".equals(auditType.getTextEnable())) {
            textFinished = false;
            auditCnt++;
        }
        // imageCnt starts at the list size, so one setResult(2) per image is needed; for example
        // three images need three calls before imageFinished turns true.
        if (imageList != null && imageList.size() > 0 && "1".equals(auditType.getImageEnable())) {
            imageFinished = false;
            imageCnt = imageList.size();
            auditCnt++;
            // Pre-sized with placeholder rows so set(index) is valid for every image slot. The
            // placeholders carry no contentType, so setResult drops any slot that no non-compliant
            // reply replaced.
            imageCheckList = new ArrayList<UploadCheckContentBean>(Collections.nCopies(imageList.size(), new UploadCheckContentBean()));
        }
        // Audio is only counted and marked pending here; its count falls only through
        // setResult(3).
        if (audioList != null && audioList.size() > 0 && "1".equals(auditType.getAudioEnable())) {
            audioFinished = false;
            audioCnt = audioList.size();
            auditCnt++;

        }
        // Video likewise is only counted; its count falls only through setResult(4).
        if (videoList != null && videoList.size() > 0 && "1".equals(auditType.getVideoEnable())) {
            videoFinished = false;
            videoCnt = videoList.size();
            auditCnt++;
        }
        // The dialog is built even when nothing is audited so that setResult always has one to
        // dismiss.
        loadingDialog = new LoadingDialog(mContext);
        // With nothing to audit, setResult(0) matches no case, but every flag is already true, so
        // the event is posted at once with empty row lists.
        if (auditCnt > 0) {
            // A dialog may not be shown for an Activity that is finishing or destroyed, so it is
            // shown only while the Activity is alive.
            if (!((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing() && loadingDialog != null) {
                loadingDialog.show();
            }
        } else {
            setResult(0);
        }
        // Same condition as the counting step above, so text is dispatched exactly when it was
        // counted.
        if (text != null && text.length() > 0 && "1".equals(auditType.getTextEnable())) {
            // When this engine is enabled it runs first, and its verdict decides whether the
            // second text check runs at all.
            if ("1".equals(auditType.getBaiDuEnable())) {
                // With no token the request cannot be made, so the settings are fetched again and
                // the user is asked to retry; the return also skips the image dispatch below.
                if (BaseApplication.examineSetting.getBaidu_token()==null
                        || BaseApplication.examineSetting.getBaidu_token()==""
                        || BaseApplication.examineSetting.getBaidu_token().length()==0){
                    BaseApplication.GetExamineSetting();
                    MyToast.show("数据处理中，请重试");
                    contentAuditReturn.setStopUpload(true);
                    imageFinished = true;
                    setResult(1);
                    return;
                }

                // OkHttp's execute call blocks, so the request runs on its own thread rather than
                // the caller's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //1.拿到OKhttpClient对象
                        OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                        RequestBody requestBody;
                        // The text and the token are sent as multipart form fields.
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("text", text)
                                .addFormDataPart("access_token", BaseApplication.examineSetting.getBaidu_token());
                        requestBody = builder.build();


                        Request.Builder reqBuilder = new Request.Builder();
                        Request request = reqBuilder.url("https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined")
                                .post(requestBody)
                                .build();

                        Response response = null;
                        try {
                            //2.请求服务器
                            response = mOkHttpClient.newCall(request).execute();
                            Log.d("MessagePushActivity", "响应码 " + response.code());
                            // A non-2xx reply counts as a failed check: the upload is stopped and
                            // text is marked finished.
                            if (!response.isSuccessful()) {
                                MyToast.show("网络失败");
                                contentAuditReturn.setStopUpload(true);
                                setResult(1);
                                return;
                            }
                            //3.解析数据
                            boolean isContinune = true;
                            // The body is parsed straight into CheckTextBean; conclusionType 1 is
                            // handled as compliant and passes the text on to the second check or
                            // finishes it.
                            final CheckTextBean checkTextBean = new Gson().fromJson(response.body().charStream(), CheckTextBean.class);
                            if (checkTextBean.getConclusionType() == 1) {
                                if ("1".equals(auditType.getAliyEnable())) {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            aliCheckContent(text); //阿里云检测
                                        }
                                    });

                                } else {
                                    setResult(1);
                                }
                            } else if (checkTextBean.getConclusionType() == 4) {
                                MyToast.show("内容审核失败，请重试");
                                contentAuditReturn.setStopUpload(true);
                                setResult(1);
                            } else {
                                // Any other type is read as a list of flagged items, each of which
                                // adds its message and its hit words to the toast text and one row
                                // to the report.
                                List<CheckTextBean.InfoBean> data = checkTextBean.getData();
                                StringBuilder stringBuilder = new StringBuilder();
                                List<String> keyWords = new ArrayList<String>();
                                // keyWords collects across all items, so each later item's
                                // whitelist test checks earlier items' words again.
                                for (int i = 0; i < data.size(); i++) {
                                    CheckTextBean.InfoBean infoBean = data.get(i);
                                    stringBuilder.append(infoBean.getMsg());
                                    stringBuilder.append("，");
                                    List<CheckTextBean.InfoBean.Hits> hits = infoBean.getHits();

                                    StringBuilder wordsStr = new StringBuilder();
                                    for (int k = 0; k < hits.size(); k++) {
                                        CheckTextBean.InfoBean.Hits hit = hits.get(k);
                                        List<String> words = hit.getWords();
                                        // The word list is appended in its toString form, such as
                                        // "[a, b]"; an empty list leaves "[]", which the regex at
                                        // the toast removes.
                                        stringBuilder.append(words);
                                        for (int j = 0; j < words.size(); j++) {
                                            wordsStr.append(words.get(j) + "、");
                                            // Only words from subtypes 1, 2 and 5 go into keyWords
                                            // for the whitelist test.
                                            if (infoBean.getSubType() == 1 || infoBean.getSubType() == 2 || infoBean.getSubType() == 5) {
                                                keyWords.add(words.get(j));
                                            }
                                        }


                                    }
                                    // For type 13 items, a hit whose dataset is named "不文明词语"
                                    // blocks the upload no matter what the whitelist says.
                                    if (infoBean.getType() == 13) {
                                        for (int j = 0; j < infoBean.getHits().size(); j++) {
                                            CheckTextBean.InfoBean.Hits hit = infoBean.getHits().get(j);
                                            StringBuffer wordsStr1 = new StringBuffer();
                                            for (String str : hit.words) {
                                                wordsStr1.append(str + ",");
                                            }
                                            if ("不文明词语".equals(hit.getDatasetName())) {
                                                MyToast.show("存在不文明词语：" + wordsStr1.toString());
                                                isContinune = false;
                                            }

                                        }
                                    }
                                    //向检测报告中添加数据
                                    UploadCheckContentBean uploadCheckContentBean = new UploadCheckContentBean();
                                    uploadCheckContentBean.setName("百度");
                                    // The report type is the item message with several fixed
                                    // substrings removed, and the title is its hit words joined
                                    // with "、".
                                    uploadCheckContentBean.setType(infoBean.getMsg().replace("不合规", "").replace("自定义文本黑名单", "可疑姓氏/内容").replace("官方", "").replace("默认", "").replace("百度", ""));
                                    uploadCheckContentBean.setTitle(wordsStr.toString());
                                    uploadCheckContentBean.setContentType("文字");
                                    textCheckList.add(uploadCheckContentBean);

                                    // Under subtypes 1, 2 and 5, any collected keyword missing
                                    // from the whitelist blocks the upload; for example keywords
                                    // [a, b] with only a whitelisted block on b.
                                    if (infoBean.getSubType() == 1 || infoBean.getSubType() == 2 || infoBean.getSubType() == 5) {
                                        for (String s : keyWords) {
                                            if (!BaseApplication.examineSetting.getWhiteWords().contains(s)) {
                                                isContinune = false;
                                            }
                                        }
                                        if (!isContinune) {
                                            // The regex removes a separator followed by an empty
                                            // hit list, so a message part such as "msg，[]" shows
                                            // as "msg".
                                            MyToast.show(stringBuilder.toString().replaceAll("，\\[\\]", ""));
                                        }

                                    }

                                }
                                // After every item has been read, a passing text goes on to the
                                // second check or finishes; a blocked text stops the upload and
                                // finishes.
                                if (isContinune) {
                                    if ("1".equals(auditType.getAliyEnable())) {
                                        aliCheckContent(text); //阿里云检测
                                    } else {
                                        setResult(1);
                                    }
                                } else {
                                    contentAuditReturn.setStopUpload(true);
                                    setResult(1);
                                }
                            }
                            Log.d("MessagePushActivity", "checkTextBean " + checkTextBean.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyToast.show("网络失败");
                            contentAuditReturn.setStopUpload(true);
                            setResult(1);
                        } finally {
                            if (response != null) {
                                response.close();
                            }
                        }
                    }
                }).start();

            } else if ("1".equals(auditType.getAliyEnable())) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        aliCheckContent(text); //阿里云检测
                    }
                });
            } else {
                setResult(1);
            }

        }
        // imageFinished is false only when images were counted above, so this dispatch matches the
        // counting; each image gets its own thread and its list position.
        if (imageList != null && imageList.size() > 0 && !imageFinished) {
            for (int i = 0; i < imageList.size(); i++) {
                baiduImage(imageList.get(i), i);
            }

        }
    }

    /**
     * Sends one image for checking and records a report row at its index. The compliant,
     * review-error, blocked and failure branches each end in setResult(2), which lowers imageCnt
     * by one.
     */
    private static void baiduImage(final String path, final int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                RequestBody requestBody;
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The file is read and Base64-encoded on this background thread; imageToBase64
                // gives null if the path is empty or the read fails.
                String base64 = imageToBase64(path);
                if (base64 == null) {
                    contentAuditReturn.setStopUpload(true);
                    setResult(2);
                    MyToast.show("网络失败");
                    return;
                }
                builder.addFormDataPart("image", base64)
                        .addFormDataPart("access_token", BaseApplication.examineSetting.getBaidu_token());
                requestBody = builder.build();


                Request.Builder reqBuilder = new Request.Builder();
                Request request = reqBuilder.url("https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/v2/user_defined")
                        .post(requestBody)
                        .build();

                Response response = null;
                try {
                    //2.请求服务器
                    response = mOkHttpClient.newCall(request).execute();
                    Log.d("MessagePushActivity", "响应码 " + response.code());
                    if (response.isSuccessful()) {
                        boolean isContinune = true;
                        //3.解析数据
                        final CheckImageBean checkTextBean = new Gson().fromJson(response.body().charStream(), CheckImageBean.class);

                        // A compliant image writes no row, so its placeholder remains and
                        // setResult drops it.
                        if (checkTextBean.getConclusionType() == 1) {
                            setResult(2);
                            Log.e("TAG", "baiduImage: 合规" );

                        } else if (checkTextBean.getConclusionType() == 4) {
                            MyToast.show("内容审核失败，请重试");
                            contentAuditReturn.setStopUpload(true);
                            setResult(2);
                        } else if (checkTextBean.getConclusionType() == 0) {//0：审核失败
                            contentAuditReturn.setStopUpload(true);
                            setResult(2);
                            MyToast.show("审核出错");
                        } else {
                            // Every flagged item writes to the same slot, so the row that stays at
                            // this index belongs to the last item.
                            List<CheckImageBean.ImageInfoBean> data = checkTextBean.getData();
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < data.size(); i++) {
                                CheckImageBean.ImageInfoBean infoBean = data.get(i);
                                stringBuilder.append(infoBean.getMsg());
                                stringBuilder.append("，");
                                List<CheckImageBean.ImageInfoBean.Hits> hits = infoBean.getHits();

                                StringBuilder wordsStr = new StringBuilder();
                                Log.e("TAG", "baiduImage: 不合规"+infoBean.getMsg() );

                                // Image items may come without hits, so the word walk is skipped
                                // for them.
                                if (hits!=null){
                                    for (int k = 0; k < hits.size(); k++) {
                                        CheckImageBean.ImageInfoBean.Hits hit = hits.get(k);
                                        List<String> words = hit.getWords();
                                        stringBuilder.append(words);
                                        for (int j = 0; j < words.size(); j++) {
                                            wordsStr.append(words.get(j) + "、");
                                        }
                                    }
                                }


                                //向检测报告中添加数据
                                UploadCheckContentBean uploadCheckContentBean = new UploadCheckContentBean();
                                uploadCheckContentBean.setName("百度");
                                uploadCheckContentBean.setType(infoBean.getMsg().replace("不合规", "").replace("官方", "").replace("默认", "").replace("百度", ""));
                                // The title names the image by its 1-based position: index 0 gives
                                // "图1，".
                                uploadCheckContentBean.setTitle("图" + (index + 1) + "，");
                                uploadCheckContentBean.setContentType("图片");
                                imageCheckList.set(index, uploadCheckContentBean);

                                // Item types 0 to 3 block the upload and show the collected
                                // messages.
                                if (infoBean.getType() == 0 || infoBean.getType() == 1 || infoBean.getType() == 2 || infoBean.getType() == 3) {
                                    MyToast.show(stringBuilder.toString().replaceAll("，\\[\\]", ""));
                                    isContinune = false;
                                }
                            }
                            // Both branches count the image as done; they differ only in whether
                            // the upload is stopped.
                            if (isContinune) {
                                setResult(2);
                            } else {
                                contentAuditReturn.setStopUpload(true);
                                setResult(2);
                            }


                        }
                        Log.d("MessagePushActivity", "checkTextBean " + checkTextBean.toString());
                    } else {
                        contentAuditReturn.setStopUpload(true);
                        setResult(2);
                        MyToast.show("网络失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    contentAuditReturn.setStopUpload(true);
                    setResult(2);
                    MyToast.show("网络失败 Exception");
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }

            }
        }).start();
    }

    /**
     * Runs the second text check as an asynchronous Retrofit call. Each matched context becomes a
     * report row, and every callback path ends in setResult(1), so the text kind always finishes
     * once this call answers.
     */
    private static void aliCheckContent(String text) {

        Call<BaseBean<List<AliCheckContentBean>>> alliyun = Service.getApiManager().Alliyun(
                text);
        alliyun.enqueue(new CBImpl<BaseBean<List<AliCheckContentBean>>>() {
            @Override
            protected void success(BaseBean<List<AliCheckContentBean>> listBaseBean) {
                // A reply that is not marked successful stops the upload and finishes the text.
                if (listBaseBean.isSuccess()) {
                    boolean isContiune = true;
                    List<AliCheckContentBean> data = listBaseBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        AliCheckContentBean aliCheckContentBean = data.get(i);
                        // Only entries whose filteredContent is present are inspected; the others
                        // add nothing.
                        if (aliCheckContentBean.getFilteredContent() != null) {
                            List<AliCheckContentBean.resultsInfo> results = aliCheckContentBean.getResults();
                            for (int j = 0; j < results.size(); j++) {
                                AliCheckContentBean.resultsInfo resultsInfo = results.get(j);
                                List<AliCheckContentBean.resultsInfo.detailsInfo> details = resultsInfo.getDetails();
                                for (int k = 0; k < details.size(); k++) {
                                    AliCheckContentBean.resultsInfo.detailsInfo detailsInfo = details.get(k);
                                    List<AliCheckContentBean.resultsInfo.detailsInfo.contextsInfo> contexts = detailsInfo.getContexts();
                                    StringBuffer stringBuffer = new StringBuffer();
                                    // Every context adds a row, whatever its label, with an empty
                                    // type when no library name is given and the matched text plus
                                    // "，" as title.
                                    for (int p = 0; p < contexts.size(); p++) {
                                        AliCheckContentBean.resultsInfo.detailsInfo.contextsInfo contextsInfo = contexts.get(p);
                                        String libName = "";
                                        if (contextsInfo.getLibName() != null) {
                                            libName = contextsInfo.getLibName();
                                        }
                                        //向检测报告中添加数据
                                        UploadCheckContentBean uploadCheckContentBean = new UploadCheckContentBean();
                                        uploadCheckContentBean.setName("阿里");
                                        uploadCheckContentBean.setType(libName);
                                        uploadCheckContentBean.setTitle(contextsInfo.getContext() + "，");
                                        uploadCheckContentBean.setContentType("文字");
                                        textCheckList.add(uploadCheckContentBean);
                                    }
                                    // The labels terrorism, abuse and porn always block, and each
                                    // of their contexts is shown with its library name, if any.
                                    if ("terrorism".equals(detailsInfo.getLabel())
                                            || "abuse".equals(detailsInfo.getLabel())
                                            || "porn".equals(detailsInfo.getLabel())
                                    ) {//色情、暴恐等不合规词
                                        isContiune = false;
                                        for (int p = 0; p < contexts.size(); p++) {
                                            AliCheckContentBean.resultsInfo.detailsInfo.contextsInfo contextsInfo = contexts.get(p);
                                            String libName = "";
                                            if (contextsInfo.getLibName() != null) {
                                                libName = "，" + contextsInfo.getLibName();
                                            }
                                            MyToast.show(contextsInfo.getContext() + libName);
                                        }

                                    } else if ("customized".equals(detailsInfo.getLabel())) {//自定义词库
                                        for (int p = 0; p < contexts.size(); p++) {
                                            AliCheckContentBean.resultsInfo.detailsInfo.contextsInfo contextsInfo = contexts.get(p);
                                            String libName = "";
                                            if (contextsInfo.getLibName() != null) {
                                                libName = "，" + contextsInfo.getLibName();
                                            }
                                            if (libName.contains("不文明词语")) {
                                                MyToast.show(contextsInfo.getContext() + libName);
                                                isContiune = false;
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // The upload is stopped only when something blocked, but text is marked
                    // finished either way.
                    if (!isContiune) {
                        contentAuditReturn.setStopUpload(true);
                    }
                    setResult(1);
                } else {
                    contentAuditReturn.setStopUpload(true);
                    setResult(1);
                }

            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                contentAuditReturn.setStopUpload(true);
                setResult(1);
            }
        });
    }

    /**
     * Kind codes are 1 text, 2 image, 3 audio and 4 video; any other code changes no flag but
     * still runs the completion check. It is called from image threads, the text thread and the UI
     * thread.
     */
    public static synchronized void setResult(int contentType) {
        switch (contentType) {
            case 1:
                textFinished = true;
                break;
            case 2:
                // Images finish only when the last reply arrives: with imageCnt 2 the first call
                // leaves 1, and the second reaches 0 and sets imageFinished.
                imageCnt -= 1;
                if (imageCnt == 0) {
                    imageFinished = true;
                }
                break;
            case 3:
                audioCnt -= 1;
                if (audioCnt == 0) {
                    audioFinished = true;
                }
                break;
            case 4:
                videoCnt -= 1;
                if (videoCnt == 0) {
                    videoFinished = true;
                }
                break;
        }
        // Only when no kind is pending are the dialog dismissed, the rows merged and the event
        // posted.
        if (textFinished && imageFinished && audioFinished && videoFinished) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Rows without the image content type are placeholders left by compliant images;
            // walking backwards lets remove(i) run without shifting slots not yet visited.
            for (int i = imageCheckList.size() - 1; i >= 0; i--) {//倒序遍历删除
                if (!"图片".equals(imageCheckList.get(i).getContentType())) {
                    imageCheckList.remove(i);
                }
            }
            // Image rows go into the event first, then text rows, so subscribers see them in that
            // order.
            contentAuditReturn.getUploadCheckContentBeanList().addAll(imageCheckList);
            contentAuditReturn.getUploadCheckContentBeanList().addAll(textCheckList);
            // Subscribers receive the shared event instance, with stopUpload telling them whether
            // the upload should go ahead.
            EventBus.getDefault().post(contentAuditReturn);
        }

    }

    /**
     * Reads the whole file and returns it Base64-encoded, or null for an empty path or any read
     * failure; failures are logged, never thrown.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);

            // NO_WRAP keeps the output on one line with no line breaks, so it travels as a single
            // form field value.
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released whether the read succeeded or
            // failed.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Gson model of the text-censor reply; field names follow the JSON keys, and conclusionType
     * drives the branching in ContentAudit.
     */
    public static class CheckTextBean {

        private long log_id;
        private long error_code;
        private String error_msg;
        private String conclusion;
        /**
         * Checked against 1 (compliant), 4 (retry) and any other value (flagged items in data).
         */
        private int conclusionType;
        private List<InfoBean> data;

        /**
         * Used only to log the parsed reply.
         */
        @Override
        public String toString() {
            return "CheckTextBean{" +
                    "log_id=" + log_id +
                    ", error_code=" + error_code +
                    ", error_msg='" + error_msg + '\'' +
                    ", conclusion='" + conclusion + '\'' +
                    ", data=" + data +
                    ", conclusionType=" + conclusionType +
                    '}';
        }

        public long getLog_id() {
            return log_id;
        }

        public void setLog_id(long log_id) {
            this.log_id = log_id;
        }

        public long getError_code() {
            return error_code;
        }

        public void setError_code(long error_code) {
            this.error_code = error_code;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }

        public String getConclusion() {
            return conclusion;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public List<InfoBean> getData() {
            return data;
        }

        public void setData(List<InfoBean> data) {
            this.data = data;
        }

        public int getConclusionType() {
            return conclusionType;
        }

        public void setConclusionType(int conclusionType) {
            this.conclusionType = conclusionType;
        }

        /**
         * One flagged item; type 13 and subtypes 1, 2 and 5 get special handling in ContentAudit,
         * and msg feeds both the toast and the report type.
         */
        public class InfoBean {

            private int type;
            private int subType;
            private String conclusion;
            private int conclusionType;
            private String msg;
            private List<Hits> hits;

            @Override
            public String toString() {
                return "InfoBean{" +
                        "type=" + type +
                        ", subType=" + subType +
                        ", conclusion='" + conclusion + '\'' +
                        ", conclusionType=" + conclusionType +
                        ", msg='" + msg + '\'' +
                        ", hits=" + hits +
                        '}';
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSubType() {
                return subType;
            }

            public void setSubType(int subType) {
                this.subType = subType;
            }

            public String getConclusion() {
                return conclusion;
            }

            public void setConclusion(String conclusion) {
                this.conclusion = conclusion;
            }

            public int getConclusionType() {
                return conclusionType;
            }

            public void setConclusionType(int conclusionType) {
                this.conclusionType = conclusionType;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public List<Hits> getHits() {
                return hits;
            }

            public void setHits(List<Hits> hits) {
                this.hits = hits;
            }

            /**
             * One matched dataset with its words; a datasetName of "不文明词语" under type 13 blocks
             * the upload.
             */
            public class Hits {

                private String datasetName;
                private List<String> words;

                @Override
                public String toString() {
                    return "Hits{" +
                            "datasetName='" + datasetName + '\'' +
                            ", words=" + words +
                            '}';
                }

                public String getDatasetName() {
                    return datasetName;
                }

                public void setDatasetName(String datasetName) {
                    this.datasetName = datasetName;
                }

                public List<String> getWords() {
                    return words;
                }

                public void setWords(List<String> words) {
                    this.words = words;
                }


            }
        }

    }

    /**
     * Gson model of the image-censor reply, the same shape as CheckTextBean, read by baiduImage.
     */
    public static class CheckImageBean {

        private long log_id;
        private long error_code;
        private String error_msg;
        private String conclusion;
        /**
         * Checked against 1 (compliant), 4 (retry), 0 (review error) and any other value (flagged
         * items).
         */
        private int conclusionType;
        private List<ImageInfoBean> data;

        @Override
        public String toString() {
            return "CheckTextBean{" +
                    "log_id=" + log_id +
                    ", error_code=" + error_code +
                    ", error_msg='" + error_msg + '\'' +
                    ", conclusion='" + conclusion + '\'' +
                    ", data=" + data +
                    ", conclusionType=" + conclusionType +
                    '}';
        }

        public long getLog_id() {
            return log_id;
        }

        public void setLog_id(long log_id) {
            this.log_id = log_id;
        }

        public long getError_code() {
            return error_code;
        }

        public void setError_code(long error_code) {
            this.error_code = error_code;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }

        public String getConclusion() {
            return conclusion;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public List<ImageInfoBean> getData() {
            return data;
        }

        public void setData(List<ImageInfoBean> data) {
            this.data = data;
        }

        public int getConclusionType() {
            return conclusionType;
        }

        public void setConclusionType(int conclusionType) {
            this.conclusionType = conclusionType;
        }

        /**
         * One flagged image item; types 0 to 3 block the upload.
         */
        public class ImageInfoBean {

            private int type;
            private int subType;
            private String conclusion;
            private int conclusionType;
            private String msg;
            /**
             * May be absent in a reply, which baiduImage allows for.
             */
            private List<Hits> hits;

            @Override
            public String toString() {
                return "InfoBean{" +
                        "type=" + type +
                        ", subType=" + subType +
                        ", conclusion='" + conclusion + '\'' +
                        ", conclusionType=" + conclusionType +
                        ", msg='" + msg + '\'' +
                        ", hits=" + hits +
                        '}';
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getSubType() {
                return subType;
            }

            public void setSubType(int subType) {
                this.subType = subType;
            }

            public String getConclusion() {
                return conclusion;
            }

            public void setConclusion(String conclusion) {
                this.conclusion = conclusion;
            }

            public int getConclusionType() {
                return conclusionType;
            }

            public void setConclusionType(int conclusionType) {
                this.conclusionType = conclusionType;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public List<Hits> getHits() {
                return hits;
            }

            public void setHits(List<Hits> hits) {
                this.hits = hits;
            }

            /**
             * Matched words for an image item; baiduImage joins them into the toast text.
             */
            public class Hits {

                private String datasetName;
                private List<String> words;

                @Override
                public String toString() {
                    return "Hits{" +
                            "datasetName='" + datasetName + '\'' +
                            ", words=" + words +
                            '}';
                }

                public String getDatasetName() {
                    return datasetName;
                }

                public void setDatasetName(String datasetName) {
                    this.datasetName = datasetName;
                }

                public List<String> getWords() {
                    return words;
                }

                public void setWords(List<String> words) {
                    this.words = words;
                }


            }
        }

    }

    /**
     * One element of the data list returned by the second text check; aliCheckContent walks
     * results, then details, then contexts.
     */
    public class AliCheckContentBean {

        private String code;
        private String content;
        private String dataId;
        /**
         * Only entries where this is non-null are inspected.
         */
        private String filteredContent;
        private String msg;
        private String taskId;
        private List<resultsInfo> results;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getFilteredContent() {
            return filteredContent;
        }

        public void setFilteredContent(String filteredContent) {
            this.filteredContent = filteredContent;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public List<resultsInfo> getResults() {
            return results;
        }

        public void setResults(List<resultsInfo> results) {
            this.results = results;
        }

        /**
         * One result of an entry; only its details list is read.
         */
        public class resultsInfo {

            private String label;
            private String rate;
            private String scene;
            private String suggestion;
            private List<detailsInfo> details;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getScene() {
                return scene;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            public String getSuggestion() {
                return suggestion;
            }

            public void setSuggestion(String suggestion) {
                this.suggestion = suggestion;
            }

            public List<detailsInfo> getDetails() {
                return details;
            }

            public void setDetails(List<detailsInfo> details) {
                this.details = details;
            }

            /**
             * A labelled detail; the label decides whether its contexts block the upload.
             */
            public class detailsInfo {

                private String label;
                private List<contextsInfo> contexts;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public List<contextsInfo> getContexts() {
                    return contexts;
                }

                public void setContexts(List<contextsInfo> contexts) {
                    this.contexts = contexts;
                }

                /**
                 * One matched fragment with its library; context becomes the row title and libName
                 * the row type and toast suffix.
                 */
                public class contextsInfo {

                    private String context;
                    private String libCode;
                    private String libName;

                    public String getContext() {
                        return context;
                    }

                    public void setContext(String context) {
                        this.context = context;
                    }

                    public String getLibCode() {
                        return libCode;
                    }

                    public void setLibCode(String libCode) {
                        this.libCode = libCode;
                    }

                    public String getLibName() {
                        return libName;
                    }

                    public void setLibName(String libName) {
                        this.libName = libName;
                    }
                }
            }
        }
    }

    /**
     * One report row: contentType is "文字" or "图片", name is the engine label, title is the matched
     * text or image position, and type is the category. A null contentType marks an unfilled image
     * placeholder.
     */
    public static class UploadCheckContentBean {
        private String contentType;
        private String name;
        private String title;
        private String type;

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The payload posted on EventBus when an audit completes; it is reused across audits and reset
     * through reSet.
     */
    public static class ContentAuditReturnEvent {
        /**
         * Raised by any failing or blocking check, and read by subscribers to decide whether to
         * upload.
         */
        boolean stopUpload = false;
        /**
         * Replaced by a fresh empty bean on reSet.
         */
        CheckTextBean textBean = new CheckTextBean();
        /**
         * Filled by setResult with image rows first, then text rows.
         */
        List<UploadCheckContentBean> uploadCheckContentBeanList = new ArrayList<>();

        public CheckTextBean getTextBean() {
            return textBean;
        }

        public List<UploadCheckContentBean> getUploadCheckContentBeanList() {
            return uploadCheckContentBeanList;
        }

        public boolean getStopUpload() {
            return stopUpload;
        }

        /**
         * The flag only ever goes up: once true, later calls have no effect until reSet, so a
         * blocking result cannot be undone by a passing one that comes later. For example, true
         * and then false leaves true.
         */
        public void setStopUpload(boolean stopUpload) {
            if (!this.stopUpload) {
                this.stopUpload = stopUpload;
            }
        }

        /**
         * A new list is created rather than clearing the old one, so anyone still holding the
         * previous event's list keeps its rows.
         */
        public void reSet(){
            stopUpload = false;
            textBean = new CheckTextBean();
            uploadCheckContentBeanList = new ArrayList<>();
        }
    }

    /**
     * Plain holder pairing a text bean with report rows; its fields are package-private and have
     * no accessors.
     */
    public static class ContentAuditReturn {
        CheckTextBean textBean;
        List<UploadCheckContentBean> uploadCheckContentBeanList = new ArrayList<>();
    }
}
