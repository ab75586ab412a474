package com.eldedor.app.decor.page.loancalculator;

import androidx.annotation.NonNull;
import android.text.Editable;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;

import java.text.NumberFormat;
import java.util.Locale;

/*
 * 逻辑控制器
 */
public class LoanCalculatorPresenter extends BasePresenter implements LoanCalculatorContract.Presenter {

  private final LoanCalculatorContract.View mView;

  LoanCalculatorPresenter(LoanCalculatorContract.View view) {
    mView = view;
  }  //构造函数,构造该装修贷款计算器视图实例

  @Override
  public void goLoan() {
    mView.jumpTo(Format.urlFormat("https://m.decor-app.example/loan/index", "好家装修贷"));
  }  //跳转到贷款页面

  /**
   * 贷款计算器中输入参数后进行计算
   * 利用输入的借款总额和分期数计算出每期支付的利息和实际每期要支付的款数
   * 并且会进行格式化(精度截取),最后通过接口返回使用
   *
   * @param amount       借款总额
   * @param stagesPeriod 贷款分期数
   */
  @Override
  public void calculate(@NonNull Editable amount, @NonNull CharSequence stagesPeriod) {
    if (Empty.isEmpty(amount)) {
      mView.showMessage("请输入贷款金额");
      return;
    }  //判断借款金额不为空，给出提示
    if (Empty.isEmpty(stagesPeriod)) {
      mView.showMessage("请选择贷款期数");
      return;
    }  //判断借款期数不为空，给出提示

    // The amount is entered in units of 万元.
    float amountValue = Float.parseFloat(amount.toString().trim()); //借款金额 万元
    int stagesPeriodValue = Integer.parseInt(stagesPeriod.toString().trim());  //分期期数

    // Example: amount 10 (10万) gives 10 * 0.39 * 0.01 * 10000 = 390 yuan interest per period.
    float stageInterest = amountValue * 0.39f * 0.01f * 10000;  //每期需要还的利息，计算公式：贷款总额 * 月利率，其中 0.39f 为月利率，乘以 0.01f 是百分数转换至实际数，最后乘以 10000 是将单位换算至 “元”
    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US); //用于格式化输出的 format 类
    // The US-locale instance adds comma grouping separators, which the replaceAll calls below
    // strip.
    numberFormat.setMaximumFractionDigits(2);//最多显示两位小数，为精度要求

    //将输出结果转换为相应的文本串
    String stageInterestResult = numberFormat.format(stageInterest).replaceAll(",", "");
    // Principal per period plus interest. For example, 100000 / 12 = 8333.33, and with 390 added
    // that gives 8723.33.
    String preStageResult = numberFormat.format(amountValue * 10000 / stagesPeriodValue + stageInterest).replaceAll(",", "");

    mView.showCalculateResult(stageInterestResult, preStageResult);   //在其用户界面显示贷款计算结果
  }

  /**
   * 进行贷款数量的复制及处理
   * 对借款数目进行过滤处理,以保证输入数据的正确性
   *
   * @param editable 贷款数量
   * @param start    字符串序列中的起始位置
   */
  @Override
  public void onTextChange(@NonNull CharSequence editable, int start) {
    String newText = editable.toString().trim();
    String pre = Format.formatNumberStr(newText, 6, 2);

    // No write-back when nothing changed. This ends the setText and onTextChanged cycle.
    if (pre.equals(newText)) {
      return;
    }

    mView.showChangeResult(pre, start);
  }

  @Override
  protected void start(boolean isVisible) {

  }
}
