/*
 * Shows a three-column grid of image thumbnails with a trailing "add" tile. It lets the user take
 * a photo and crop it, or pick one from the gallery, then uploads the image and records the URL
 * the server returns. It also deletes uploaded images on the server. The host activity must call
 * init() before any other method, because init creates the adapter, dialogs and grid and reads the
 * stored token pair, and it must forward its activity results to onPhotoPicked. fileBeanList backs
 * the adapter directly, and urlImgString collects upload URLs until bindUrlList submits them;
 * uploadSuccess and delSuccess change both lists and then notify the optional
 * OnDataChangeListener.
 */
package com.rallevel.pettybourgeois.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PictureDetailActivity;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.InquiryUpFileModel;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.FileStorage;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageRecyclerView extends RecyclerView {


    /**
     * Request codes passed to startActivityForResult, which the host must route to onPhotoPicked:
     * IMAGE is the gallery pick, REQUEST_CAPTURE the camera and REQUEST_PICTURE_CUT the crop step.
     */
    public static final int IMAGE = 3;
    public static final int REQUEST_CAPTURE = 4;
    public static final int REQUEST_PICTURE_CUT = 5;
    private RxPermissions rxPermissions;
    /**
     * Adapter data: type 0 entries are images loaded from URLs by setUrlImgString, type 1 are
     * uploaded local files, and type 2 is the add tile, which stays last when present.
     */
    private List<FileBean> fileBeanList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private DoubleButtonDialog mDelPhotoDialog;
    //图片路径
    private String mAbsPicPath;
    /**
     * Output URI of the camera capture, kept so that cropPhoto can use it as the crop input.
     */
    private Uri imageUri;
    private SelectDialog dialog;
    private OnDataChangeListener onDataChangeListener;
    /**
     * Both are read from preferences in init and joined as "tokenType accessToken" in the
     * Authorization header of uploads and bindUrlList.
     */
    private String accessToken;
    private String tokenType;
    /**
     * 用于保存的集合
     */
    private List<String> urlImgString = new ArrayList<>();
    /**
     * Sent with saved and deleted file lists; deletion is skipped while this is null or empty.
     */
    private String eid;
    private static final int MAX_IMG_NUM = 12;//最大图片数

    public ImageRecyclerView setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
        return this;
    }

    /**
     * Replaces the grid with type 0 entries for the given URLs plus an add tile, and drops the
     * tile once MAX_IMG_NUM URLs are given. urlImgString is not touched, so bindUrlList does not
     * resubmit these images. The argument must be non-null and init must have run first. Sorting
     * by type moves the tile after the URL entries: for example, 3 URLs give 4 entries with the
     * tile last, and 12 URLs give 12 entries and no tile.
     */
    public ImageRecyclerView setUrlImgString(List<String> urlImgString) {
        fileBeanList.clear();
        if (urlImgString.size() > 0) {
            for (String url : urlImgString) {
                fileBeanList.add(new FileBean(url, 0, ""));
            }
        }
        FileBean fileBean = new FileBean("", 2, "");
        fileBeanList.add(fileBean);
        if (urlImgString.size() >= MAX_IMG_NUM) {
            fileBeanList.remove(fileBean);
        }
        if (fileBeanList.size() > 1) {
            Collections.sort(fileBeanList);
        }
        imageAdapter.notifyDataSetChanged();

        return this;
    }

    public ImageRecyclerView setEid(String eid) {
        this.eid = eid;
        return this;
    }

    public interface OnDataChangeListener {
        void onDataChange();
    }

    public ImageRecyclerView(Context context) {
        super(context);
    }

    public ImageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run once before use. The context has to be a FragmentActivity for RxPermissions and an
     * Activity for the chooser dialog. Both lists are reset, so the grid starts with only the add
     * tile.
     */
    public void init() {
        urlImgString.clear();
        rxPermissions = new RxPermissions(((FragmentActivity) getContext()));
        mDelPhotoDialog = new DoubleButtonDialog(getContext(), R.style.NoFrameDialogTheme);
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        tokenType = (String) SPUtil.getParam(getContext(), "store_token_type", "");
        accessToken = (String) SPUtil.getParam(getContext(), "store_access_token", "");
        fileBeanList.clear();
        fileBeanList.add(new FileBean("", 2, ""));
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        dialog = new SelectDialog(
                (Activity) getContext(), R.style.transparentFrameWindowStyle,
                new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tagging the view with its own id before a source is launched lets
                        // onPhotoPicked accept a gallery result only in the view that started it,
                        // when several instances share one activity.
                        ImageRecyclerView.this.setTag(getId());
                        switch (position) {
                            case 0:  //拍照
                                toCamera();
                                break;
                            case 1:  //相册
                                selectPhoto();
                                break;
                        }
                    }
                }, list);
        imageAdapter = new ImageAdapter();
        setAdapter(imageAdapter);
    }

    /**
     * Returns the field itself, holding the URLs uploaded since the last successful bindUrlList.
     */
    public List<String> getUrlImgString() {
        return urlImgString;
    }

    /**
     * The lookup and removal use FileBean.equals, which compares paths only. After removal the add
     * tile goes back at the end if fewer than MAX_IMG_NUM URLs remain and no entry with an empty
     * path is present.
     */
    public void delSuccess(FileBean fileBean) {
        if (fileBeanList.contains(fileBean)) {
            fileBeanList.remove(fileBean);
            urlImgString.remove(fileBean.getUrl());

            FileBean fileBean1 = new FileBean("", 2, "");
            if (urlImgString.size() < MAX_IMG_NUM && !fileBeanList.contains(fileBean1)) {
                fileBeanList.add(fileBean1);
            }
            imageAdapter.notifyDataSetChanged();
            if (onDataChangeListener != null) {
                onDataChangeListener.onDataChange();
            }
        }
    }

    /**
     * Inserts the new type 1 entry before the last entry, where the add tile sits while the grid
     * is below the limit. size is counted before the insertion. For example, 10 images plus the
     * tile give size 11; the insertion makes 12 entries, and because 11 >= MAX_IMG_NUM - 1 the
     * last entry (the tile) is removed, leaving 11 images.
     */
    public void uploadSuccess(String url, String absPicPath) {
        int size = fileBeanList.size();
        fileBeanList.add(size - 1, new FileBean(absPicPath, 1, url));
        if (size >= MAX_IMG_NUM - 1 ) {
            fileBeanList.remove(fileBeanList.size()-1);
            imageAdapter.notifyDataSetChanged();
        }
        imageAdapter.notifyDataSetChanged();
        // The returned URL is queued here for bindUrlList.
        urlImgString.add(url);
        if (onDataChangeListener != null) {
            onDataChangeListener.onDataChange();
        }
    }

    //上传相片图标
    private void addImg() {
        // dialog is created in init, so before init a tap does nothing.
        if (dialog != null) {
            dialog.show();
        }
    }

    // 删除图片
    private void delImage(final FileBean fileBean) {
        // The server is asked to delete only on confirm; the local entry is removed later by
        // delSuccess, once the server reports success. The listener is set again on each call, so
        // it holds the current fileBean.
        mDelPhotoDialog.show();
        mDelPhotoDialog.setTitle("确定删除");
        mDelPhotoDialog.setMsg("确定要删除吗？");
        mDelPhotoDialog.setSureMsg("是");
        mDelPhotoDialog.setCancelMsg("否");
        mDelPhotoDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                mDelPhotoDialog.dismiss();
            }

            @Override
            public void onSure() {
                mDelPhotoDialog.dismiss();
                doImagedelRequest(fileBean);
            }
        });
    }


    /**
     * Binds each FileBean to one grid cell. It shares fileBeanList as its data, so changes made by
     * the outer class appear after notifyDataSetChanged.
     */
    class ImageAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.item_image_picker, fileBeanList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FileBean item) {


            ImageView imageView = helper.getView(R.id.iv_item_image_picker_picture);
            TextView tvDel = helper.getView(R.id.tv_item_image_picker_del);
            View llUpload = helper.getView(R.id.ll_item_image_picker_upload);
            View rlPicture = helper.getView(R.id.rl_item_image_picker_picture);
            // Type 0 shows the picture without a delete button, type 1 adds the delete button, and
            // type 2 shows only the add control.
            int type = item.getType();
            switch (type) {
                case 0:
                    llUpload.setVisibility(GONE);
                    rlPicture.setVisibility(VISIBLE);
                    tvDel.setVisibility(GONE);
                    break;
                case 1:
                    llUpload.setVisibility(GONE);
                    rlPicture.setVisibility(VISIBLE);
                    tvDel.setVisibility(VISIBLE);
                    break;
                case 2:
                    llUpload.setVisibility(VISIBLE);
                    rlPicture.setVisibility(GONE);

                    break;
                default:
                    llUpload.setVisibility(GONE);
                    rlPicture.setVisibility(VISIBLE);
                    break;
            }
            tvDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delImage(item);
                }
            });
            llUpload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addImg();
                }
            });
            // Prefixing "" turns a null path into the string "null" before it reaches Glide.
            Glide.with(mContext).
                    load("" + item.getPath()).
                    into(imageView);
            rlPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PictureDetailActivity.actionStart(getContext(), item.getPath(), "");
                }
            });
        }
    }

    /**
     * 拍照 REQUEST_CAPTURE
     * 获取到结果之后调用裁剪
     */
    private void toCamera() {
        // Both permissions are requested together; the combined result is granted only if each one
        // is granted, and only then is the camera opened.
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            openCamera();
                        } else {
                            ToastUtil.showToast(getContext(), "请授予相机和存储权限");
                        }
                    }
                });
    }

    private void openCamera() {
        File file = new FileStorage().createIconFile();
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(
                    getContext(), "com.rallevel.pettybourgeois.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);

        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void selectPhoto() {
        // Opens the system gallery picker; the result arrives in onPhotoPicked under IMAGE.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) getContext()).startActivityForResult(intent, IMAGE);
            }
        });
    }


    /**
     * 裁剪拍照得到的图片
     */
    private void cropPhoto() {
        // The crop output path is stored in mAbsPicPath so that onPhotoPicked can upload it when
        // REQUEST_PICTURE_CUT returns.
        File file = new FileStorage().createCropFile();
        mAbsPicPath = file.getAbsolutePath();//裁剪后图片的路径
        Uri uritempFile = Uri.fromFile(file);
        // 开始对图片进行裁剪处理
        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The input is the captured image at imageUri. aspectX and aspectY of 1 ask for a square
        // crop, which is written to the file instead of being returned as intent data.
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_PICTURE_CUT);
    }

    /**
     * The host activity must call this from onActivityResult. In the camera flow, REQUEST_CAPTURE
     * starts the crop and REQUEST_PICTURE_CUT uploads the crop file; a cancelled or failed step
     * clears the tag.
     */
    public void onPhotoPicked(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE:   //调用相机后返回
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto();
                } else {
                    setTag(null);
                }
                break;
            case REQUEST_PICTURE_CUT:
                if (resultCode == Activity.RESULT_OK) {

                    doImageUploadRequest(mAbsPicPath);
                } else {
                    setTag(null);
                }
                break;
            case IMAGE:
                if (resultCode == Activity.RESULT_OK && null != data) {

                    // The picked content URI is resolved to a file path through the MediaStore
                    // DATA column. A null cursor, no row, a missing column or an extension other
                    // than lowercase jpeg, jpg, png or bmp shows the unsupported-format toast.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContext().getContentResolver().query(
                            selectedImage, filePathColumn, null, null, null);
                    if (cursor == null) {
                        ToastUtil.showToast(getContext(), "图片格式不支持，请重新选择");
                        break;
                    }
                    boolean hasRow = cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    if (picturePath == null || (!picturePath.endsWith(".jpeg") && !picturePath.endsWith(".jpg") && !picturePath.endsWith(".png") && !picturePath.endsWith(".bmp"))) {
                        ToastUtil.showToast(getContext(), "图片格式不支持，请重新选择");
                    } else {

                        // Only the instance whose tag equals its own id uploads, and it clears the
                        // tag so the same result is not handled twice.
                        Object tag = getTag();
                        if (tag != null && (int) tag == getId()) {
                            setTag(null);
                            doImageUploadRequest(picturePath);

                        }
                    }
                    cursor.close();
                }
                break;
        }

    }


    /**
     * 上传图片的请求
     */
    private void doImageUploadRequest(final String picturePath) {
        // Sends the file as a multipart upload under an empty parameter name. The progress dialog
        // shown in onStart is hidden in onFinish, and both require the context to be a
        // BaseActivity.
        String url = "http://api.example:30006/api/v1/FileUpload/PostFormData/2";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                .headers("Authorization", tokenType + " " + accessToken)
                .isSpliceUrl(true)
                .isMultipart(true)
                .params("", new File(picturePath));
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                ((BaseActivity) getContext()).showProgressDialog(getContext());
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is read as a JSON array whose first object holds the uploaded
                    // file's URL in Data. A parse error is only logged, so nothing is added to the
                    // grid.
                    JSONArray jsonArray = new JSONArray(response.body());

                    if (jsonArray.getJSONObject(0) == null || jsonArray.getJSONObject(0).getString("Data") == null) {

                        ToastUtil.showToast(getContext(), "上传图片失败,请稍后重试");
                        return;
                    }

                    String data = jsonArray.optJSONObject(0).optString("Data");
                    uploadSuccess(data, picturePath);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) getContext()).hideProgressDialog();
            }
        });
    }

    /***
     * 上传数据到服务器
     */
    public void bindUrlList(List<String> list, int fileType, final ButtonUtils.OnRefreshListener onRefresh) {
        // Posts the URLs with eid and fileType as a JSON body. When the response has Success true,
        // urlImgString is cleared and both listeners are called. A null or empty list skips the
        // request and calls onRefresh(false) at once.
        if (list != null && list.size() > 0) {

            InquiryUpFileModel fileModel = new InquiryUpFileModel();
            fileModel.setEid(eid);
            fileModel.setUpFiles(list);
            fileModel.setFileType(fileType);
            String model = GsonUtil.parseJsonWithBean(fileModel);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            String json = model;
            RequestBody body = RequestBody.create(JSON, json);
            PostRequest<String> stringPostRequest = OkGo.<String>post("http://api.example:30006/api/v1/Order/SaveFile")
                    .headers("Authorization", tokenType + " " + accessToken)
                    .upRequestBody(body);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(response.body());
                        // A false or missing Success leaves urlImgString unchanged and does not
                        // call onRefresh.
                        if (jsonObject1.optBoolean("Success")) {
                            urlImgString.clear();
                            if (onDataChangeListener != null) {
                                onDataChangeListener.onDataChange();
                            }
                            if (onRefresh != null) {
                                onRefresh.onRefresh(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        } else {
            if (onRefresh != null) {
                onRefresh.onRefresh(false);
            }

        }
    }

    /***
     * 删除图片
     */
    private void doImagedelRequest(final FileBean fileBean) {
        // The tokens are read again from preferences here instead of taken from the fields set in
        // init. The request, with Eid as a parameter and the file's server URL as DUpFiles in the
        // query string, is sent only when both tokens and eid are non-empty; otherwise confirming
        // does nothing.
        String mTokenType = (String) SPUtil.getParam(getContext(), "store_token_type", "");
        String mAccessToken = (String) SPUtil.getParam(getContext(), "store_access_token", "");
        if (!TextUtils.isEmpty(mTokenType) && !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(eid)) {
            List<String> list = new ArrayList<>();
            list.add(fileBean.url);
            PostRequest<String> stringPostRequest = OkGo.<String>post("http://api.example:30006/api/v1/Order/SaveFile")
                    .headers("Authorization", mTokenType + " " + mAccessToken)
                    .params("Eid", eid)
                    .addUrlParams("DUpFiles", list);

            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    ((BaseActivity) getContext()).showProgressDialog(getContext());
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.optBoolean("Success")) {
                            ToastUtil.showToast(getContext(), "图片删除成功");
                            delSuccess(fileBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    ((BaseActivity) getContext()).hideProgressDialog();
                }
            });
        }

    }

    /**
     * One grid cell. equals compares only path, and contains and remove in the outer class rely on
     * this. compareTo subtracts types in the range 0 to 2, so sorting puts URL images first, then
     * files, then the add tile.
     */
    public class FileBean implements Comparable<FileBean> {
        /**
         * 图片文件或者url地址
         */
        private String path;
        /**
         * 0 URL图片，1 File图片 2，添加图片
         */
        private int type;
        /**
         * 上传后的URL地址
         */
        private String url;

        public FileBean(String path, int type, String url) {
            this.path = path;
            this.type = type;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public FileBean setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getPath() {
            return path;
        }

        public FileBean setPath(String path) {
            this.path = path;
            return this;
        }

        public int getType() {
            return type;
        }

        public FileBean setType(int type) {
            this.type = type;
            return this;
        }

        @Override
        public boolean equals(Object obj) {
            return this.getPath().equals(((FileBean) obj).getPath());
        }

        @Override
        public int compareTo(FileBean o) {
            return this.getType() - o.getType();
        }
    }
}
