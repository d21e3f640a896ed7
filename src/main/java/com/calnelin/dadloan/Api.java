/*
 * Collects the app-wide string and number constants: storage key names, analytics parameter names,
 * a contact number and the server endpoint URLs. Every endpoint URL is BASE_URL followed by a
 * relative path, joined when the class is initialized. Callers pass these strings straight to the
 * HTTP client, as CreditCardAdapter does with POST_COUNT, and read the login session with
 * SESSIONID.
 */
package com.calnelin.dadloan;

public class Api {


    /**
     * A plain int value 1 kept beside the keys. It is a separate value from Android's
     * Activity.RESULT_OK, which is -1, so the two must not be mixed when comparing result codes.
     */
    public static final int RESULT_OK = 1;
    /**
     * Key under which the session id is stored. CreditCardAdapter treats a null or empty value
     * under this key as logged out, and sends the stored value as the Sessionid form field when
     * recording clicks.
     */
    public static final String SESSIONID = "SessionId";
    public static final String USER_NAME = "userName";
    public static final String MOBILE = "Mobile";
    public static final String USER_AVATAR = "avatar";
    public static final String BANNER_KEY = "bannerKey";
    /**
     * The product keys below are only names; reading and writing code must use the same constant,
     * since a differently spelled key finds nothing.
     */
    public static final String PRODUCT_HOME="productHome";  //首页产品展示
    public static final String PRODUCT_LIMIT="productLimit";   //限额
    public static final String PRODUCT_RATE="productRate"; //利息
    public static final String PRODUCT_LOAN="productLoan"; //放款日期
    public static final String UAPP_REGISTER_ID="bbdk_register_id";    //友盟参数，注册用户数
    public static final String UAPP_APPLAY_RECORD_ID="bbdk_applay_record";  //友盟参数，APP下点击量

    /**
     * Each endpoint below is a compile-time constant made from this prefix, so javac copies the
     * joined strings into every class that uses them; after changing the prefix, those classes
     * need recompiling too. Paths start with a slash, so the prefix must not end with one.
     */
    public static final String BASE_URL = "https://api.example";
    public static final String CALL_PHONE="010-12345678";
    //上传头像
    public static final String UPLOADE_IMAGE = BASE_URL + "/Upload/Avatar";
    //注册接口
    public static final String REGISTER = BASE_URL + "/1.0/accountV2/Register";
    //登录接口
    public static final String LOGIN = BASE_URL + "/1.0/accountV2/Login";
    //获取注册验证码
    public static final String SEND_REGCODE = BASE_URL + "/1.0/accountV2/SendRegVCode";
    //获取找回密码验证码
    public static final String SEND_FINDCODE = BASE_URL + "/1.0/accountV2/SendFindVCode";
    //退出登录
    public static final String OUT_LOGIN = BASE_URL + "/1.0/accountV2/LoginOut";
    //根据sessionid判断是否已登录
    public static final String CHECK_LOGIN = BASE_URL + "/1.0/accountV2/CheckLogin";
    //检测更新接口
    public static final String CHECK_UPDATE = BASE_URL + "/1.0/contentsV2/CheckAppUpdate";
    //首页接口
    public static final String HOME_LIST = BASE_URL + "/1.0/contentsV2/HomePageInfo";
    //取款接口
    public static final String GET_MY_MONEY = BASE_URL + "/1.0/accountV2/ApplyWithDrawals";
    //修改密码接口
    public static final String UPDATE_PASSWORD = BASE_URL + "/1.0/accountV2/ModifyPwd";
    //修改用户名的接口
    public static final String UPDATE_USERNAME = BASE_URL + "/1.0/accountV2/ModifyAccount";
    //获取我的银行卡列表
    public static final String GET_MY_BANK_LIST = BASE_URL + "/1.0/cashbook/BankCards";
    //添加记账的银行卡
    public static final String ADD_MY_BANK = BASE_URL + "/1.0/cashbook/AddBankCard";
    //新增账单
    public static final String ADD_MY_BILL = BASE_URL + "/1.0/cashbook/ModifyCashbook";
    //记账时的理财产品列表
    public static final String GET_LOAN_LIST = BASE_URL + "/1.0/cashbook/LoanList";
    //信用卡界面
    public static final String CREDIT_LIST = BASE_URL + "/1.0/creditcard/CreditCardInfos";
    //全站配置
    public static final String GET_GLOBAL_INFO = BASE_URL + "/1.0/ContentsV2/GlobalConfigInfo";
    //账单列表
    public static final String GET_TALLY_LIST = BASE_URL + "/1.0/cashbook/Cashbooks";
    //添加还贷界面数据
    public static final String MARK_REPAY_BILL = BASE_URL + "/1.0/cashbook/RepaymentCashbook";
    //新品首发列表
    public static final String GET_NEW_ARRIVAL = BASE_URL + "/1.0/contentsV2/NewArrivals";
    //签到信息
    public static final String GET_SIGN_INFO = BASE_URL + "/1.0/accountV2/SignInfo";
    //签到记录
    public static final String GET_SIGN_RECORD = BASE_URL + "/1.0/accountV2/SignInHistory";
    //执行签到
    public static final String DO_SIGN = BASE_URL + "/1.0/accountV2/DoSignIn";
    //反馈接口
    public static final String FEEDBACK = BASE_URL + "/1.0/accountV2/FeedBack";
    //记录点击功能接口
    public static final String POST_COUNT = BASE_URL + "/1.0/tracker/RecordClickAction";
    //删除账单
    public static final String DELETE_BILL = BASE_URL + "/1.0/cashbook/RemoveCashbook";
    //恢复账单接口
    public static final String RECOVER_BILL = BASE_URL + "/1.0/cashbook/UndoRemoveCashbook";
    //清空回收站接口
    public static final String RELEASE_DELETE_BILL = BASE_URL + "/1.0/cashbook/ReleaseRemoveCashbook";
    //手机连接获取帐号信息
    public static final String GET_ACCOUNT_INFO = BASE_URL + "/1.0/accountV2/AccountInfo";
    //快贷列表的接口
    public static final String GET_PRODUCTS_LIST = BASE_URL + "/1.0/contentsV2/Products";
    //快贷明细列表的接口
    public static final String GET_PRODUCTS_LIST_DETIAL = BASE_URL + "/1.0/contentsV2/Product";
    //查询产品页面接口
    public static final String PRODUCT_SEARCH = BASE_URL + "/1.0/contentsV2/QueryProductV2";
    //在线申请的接口
    public static final String RECORD_BROWSE = BASE_URL + "/1.0/contentsV2/RecordBrowse";
    //申请记录浏览的列表的接口
    public static final String GET_RECORD_BROWSE = BASE_URL + "/1.0/contentsV2/RecordBrowses";

}
