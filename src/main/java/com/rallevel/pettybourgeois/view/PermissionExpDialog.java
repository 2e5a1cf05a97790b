/*
 * Permission explanation dialog built on DoubleButtonDialog, whose texts and remembered choice
 * depend on a PermissionTypeEnum. setPermissionType must be called first. It stores the type, then
 * either acts as if the confirm button were pressed when a true flag is saved for that type, or
 * fills in the title, message and button labels. The flag is written through saveSelectState,
 * keyed per permission type in SPUtil.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.view.View;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.model.enums.PermissionTypeEnum;
import com.rallevel.pettybourgeois.util.SPUtil;

public class PermissionExpDialog extends DoubleButtonDialog {

    private PermissionTypeEnum permissionTypeEnum;

    public PermissionExpDialog(Context context) {
        super(context);
    }

    public PermissionExpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置权限类型
     *
     */
    public void setPermissionType(PermissionTypeEnum permissionTypeEnum) {
        this.permissionTypeEnum = permissionTypeEnum;
        //从缓存中判断是否需要弹出
        Object param = SPUtil.getParam(getContext(), getCacheKeyByEnum(permissionTypeEnum), false);
        if (param != null && (boolean) param) {
            // Skips the prompt by passing the confirm view to onClick, which also dismisses the
            // dialog.
            onClick(findViewById(R.id.tv_double_button_dialog_sure));
        } else {
            setCancelMsg("我再想想");
            setSureMsg("确定授权");
            setTitle(getTitleByEnum(permissionTypeEnum));
            setMsg(getContentByEnum(permissionTypeEnum));
        }
    }

    @Override
    public void onClick(View v) {
        // Enforces the call order: a click before setPermissionType throws.
        if (permissionTypeEnum == null) {
            throw new RuntimeException("请先通过setPermissionType方法设置权限类型!");
        }
        super.onClick(v);
        dismiss();
    }

    /**
     * 保存选择状态
     *
     * @param isSelect
     */
    public void saveSelectState(boolean isSelect) {
        // Uses the type from setPermissionType; without it, the switch in getCacheKeyByEnum throws
        // NullPointerException.
        String cacheKeyByEnum = getCacheKeyByEnum(permissionTypeEnum);
        SPUtil.setParam(getContext(), cacheKeyByEnum, isSelect);
    }

    /**
     * Static form for callers that have no dialog instance; it writes the same per-type key.
     */
    public static void saveSelectState(PermissionTypeEnum permissionType, Context context, boolean isSelect) {
        SPUtil.setParam(context, getCacheKeyByEnum(permissionType), isSelect);
    }

    private static String getCacheKeyByEnum(PermissionTypeEnum permissionType) {
        String cacheKey = "";
        // Switching on a null enum throws NullPointerException; constants without a case keep the
        // initial value.
        switch (permissionType) {
            case CAMERA:
                cacheKey = "key_flag_camera1_exp";
                break;
            case PHONE:
                cacheKey = "key_flag_phone_exp";
                break;
            case SHARE:
                cacheKey = "key_flag_share_exp";
                break;
        }
        return cacheKey;
    }

    private String getTitleByEnum(PermissionTypeEnum permissionType) {
        String title = "";
        switch (permissionType) {
            case CAMERA:
            case PHONE:
            case SHARE:
                title = "提示";
                break;
        }
        return title;
    }

    private String getContentByEnum(PermissionTypeEnum permissionType) {
        String content = "";
        switch (permissionType) {
            case CAMERA:
                content = "此功能需要您授权相机及存储权限,以便系统可以访问您的相册,获取图片上传头像,是否授权此权限?";
                break;
            case PHONE:
                content = "此功能需要您授权麦克风及电话权限,以便可以拨打电话联系客服,是否授权此权限?";
                break;
            case SHARE:
                content = "此功能需要您授权电话及存储权限,以便系统可以分享您的邀请码到第三方软件,是否授权此权限?";
                break;
        }
        return content;
    }
}
