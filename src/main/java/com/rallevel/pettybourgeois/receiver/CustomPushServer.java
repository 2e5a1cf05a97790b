package com.rallevel.pettybourgeois.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 推送
 */
public class CustomPushServer extends JCommonService {
}
