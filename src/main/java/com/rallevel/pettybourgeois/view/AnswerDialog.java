/*
 * Shows a full-width dialog docked at the bottom of the screen with one question and its answer,
 * picked by a string type code. onCreate sets the layout and looks up the views through initView,
 * so setData has to run after the dialog is created (for example after show()); before that the
 * text view fields are still null. setData maps the code to fixed text and hides the question view
 * when the code has no question. The cancel icon closes the dialog through onClick.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

public class AnswerDialog extends AlertDialog implements View.OnClickListener {

    /**
     * These two flags pick answer-only entries about the paying account; they set no question
     * text, so setData hides the question view for them.
     */
    public static final String FLAG_CHANGE_PAY_TYPE = "change_pay_type";
    public static final String FLAG_CHANGE_PAY_TYPE_CHILD = "change_pay_type_child";
    private ImageView mIvCancel;
    private TextView mTvAnswer;
    private TextView mTvQuestion;

    public AnswerDialog(@NonNull Context context) {
        super(context);
    }

    public AnswerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_confirm_answer);
        Window window = getWindow();
        // Set after setContentView so the dialog spans the screen width and its height grows with
        // the answer text.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);//可设置dialog的位置
        // With cancelable true, the back key can close the dialog as well as the cancel icon.
        setCancelable(true);
        initView();

    }

    /**
     * The type is checked against a fixed chain of codes; the checks never call a method on type,
     * so a null or unknown type only falls through every branch. Both strings then stay empty, the
     * question view is hidden and the answer is blank. For example, "12" sets both strings and
     * keeps the question visible, while FLAG_CHANGE_PAY_TYPE sets only the answer, so the question
     * is hidden.
     */
    public void setData(String type) {
        String question = "";
        String answer = "";
        if ("11".equals(type)) {
            question = "如何充值？";
            answer = "您可在我的-我的钱包页面进行充值。";
        } else if ("12".equals(type)) {
            question = "充值是否有优惠？";
            answer = "充值优惠95折起，充的越多，优惠越多！";
        } else if ("13".equals(type)) {
            question = "充值可以开发票吗？如何开发票？";
            answer = "充值记录可以开发票，您可在我的-充值记录页面进行开票操作。配送方式可以选择自取，也可以选择快递（快递需要支付20元的快递费用哦！）\n" +
                    "建议您将需要开票的充值记录全部勾选，一次性完成开票，并在备注内写上需要几张发票和每张发票的开票金额，这样可以节省您的邮费！\n" +
                    "当客服发货后，您可在我的-发票管理-开票记录中找到您的快递单号。\n";
        } else if ("14".equals(type)) {
            question = "什么是估豆？";
            answer = "估豆可以当钱花，1元=1估豆，可在全站用于快估、购买询价单。";
        } else if ("21".equals(type)) {
            question = "快估可以做什么？";
            answer = " 可以给房产进行自动估价，在自动估价结果页面购买电子询价单、购买评估报告，若对快估结果不满意，还可进行人工议价，由我们的估价师为您提供服务！";
        } else if ("31".equals(type)) {
            question = "人工议价是什么？";
            answer = "在人工议价页面，您可以填写您对物业的期望价格提交给估价师评估。您可在我的-快估记录和评估记录详情页中查看您的议价结果。";
        } else if ("32".equals(type)) {
            question = "人工议价需要收费吗？";
            answer = "人工议价需要收取10元/估豆的费用，若您购买该物业的评估报告，则会抵扣该次人工议价费用。";
        } else if ("33".equals(type)) {
            question = "对快估结果不满意怎么办？";
            answer = "如果您对快估结果不满意，可点击人工议价按钮再进行议价，但是人工议价需要支付10元/估豆的费用。";
        } else if ("34".equals(type)) {
            question = "如何购买评估报告?";
            answer = "①从首页-评估填写物业信息进行快估之后即可购买评估报告；\n" +
                    "②在快估结果页也可购买该物业的评估报告；\n" +
                    "③您还可在快估记录和评估记录详情页中购买该物业的评估报告。\n";
        } else if ("41".equals(type)) {
            question = "如何找回密码/修改密码";
            answer = "若您想找回你的登录密码，在登录页面点击忘记密码即可。\n" +
                    "若您想修改您的登录密码，也可在登录页面点击忘记密码或在我的-账户信息-账户安全中进行修改。\n" +
                    "若您想修改您的支付密码，请在我的-账户信息-账户安全-估豆支付密码进行修改。\n";
        } else if ("42".equals(type)) {
            question = "为什么收不到验证码？";
            answer = "1.网络连接不良，请检查网络连接情况；\n" +
                    "2.手机短信已满，请重启手机；\n" +
                    "3.手机屏蔽了陌生号码短信，请检查有无拦截的短信；\n" +
                    "4.系统拦截，请登录小资家官网重发一次；如果还收不到，可以拨打客服电话说明情况，我们将立即为您解决。";
        } else if ("43".equals(type)) {
            question = "注意:";
            answer = "单次付费估价限20次/月，如当月20次单次付费估价用完，需等下个月额度刷新或购买套餐进行估价。";
        } else if ("66".equals(type)) {
            question = "询价是什么？";
            answer = "可以给普通住宅进行自动估价，在询价页面填写城市、小区、楼栋、房号信息，确认下单付款后，系统将自动给住宅估价；需要注意的是，询价面积是144㎡以内哦。";
        }else if ("67".equals(type)) {
            question = "自动估价页面显示“您本月剩余单次估价次数20次”是什么意思？";
            answer = "每个账号每个月可以给住宅自动估价20次，超过20次之后，需要等下个月额度或购买套餐才能继续估价。";
        }else if ("68".equals(type)) {
            question = "自动估价付钱之后没有结果怎么办？";
            answer = "系统偶尔会延迟，没有接收到付款信息，您可以稍等几分钟刷新看看；如果还没有结果，可以拨打客服电话说明情况，我们会将结果推送过去。注意哦，千万不要点击取消订单哦~";
        }else if ("69".equals(type)) {
            question = "为什么有些城市有些住宅不能自动估价？";
            answer = "可选择的城市基本都可以自动估价，但因为估价面积是144㎡以内，所以有些住宅不能估；另外，如果是144㎡以内的普通住宅也不能自动估价，您可以在“世联EVS估价系统”上传产证申请补充数据。";
        } else if(TextUtils.equals(type, FLAG_CHANGE_PAY_TYPE)){
            answer="当前支付账户为企业账户时，将使用您的企业兑换次数或者企业估豆进行支付。当前支付账户为个人账户时，将使用您的个人兑换次数或者个人估豆进行支付";
        }else if(TextUtils.equals(type, FLAG_CHANGE_PAY_TYPE_CHILD)){
            // Only the child flag moves both text views to left gravity, and nothing resets it, so
            // later setData calls on the same instance keep that alignment.
            mTvAnswer.setGravity(Gravity.LEFT);
            mTvQuestion.setGravity(Gravity.LEFT);
            answer="当前支付账户显示为企业账户时，您的交易隶属于企业，可以使用企业兑换次数或者企业估豆进行支付，且管理员可查询到该笔交易。当前支付账户为个人账户时，您的交易隶属于个人，可以使用您的个人兑换次数或者个人估豆进行支付，管理员不可查询到该笔交易记录";
        }

        // Visibility is set to GONE here and never back to VISIBLE, so after a type without a
        // question, later calls on the same instance also leave the question hidden.
        if (TextUtils.isEmpty(question)) {
            mTvQuestion.setVisibility(View.GONE);
        }
        mTvAnswer.setText(answer);
        mTvQuestion.setText(question);
    }

    /**
     * Runs from onCreate after setContentView; these ids must exist in view_confirm_answer, or
     * findViewById returns null and the listener line throws.
     */
    private void initView() {
        mTvAnswer = (TextView) findViewById(R.id.tv_answer);
        mTvQuestion = (TextView) findViewById(R.id.tv_question);
        mIvCancel = (ImageView) findViewById(R.id.iv_view_confirm_answer_cancel);
        mIvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel icon uses this listener; cancel() also fires any cancel listener before
        // it dismisses the dialog.
        switch (v.getId()) {
            case R.id.iv_view_confirm_answer_cancel:
                cancel();
                break;
        }
    }

}
