package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's backend: the accountV2, Upload, contentsV2, creditcard, tracker,
 * cashbook and contentv2 (strategy) endpoints the app calls on its many hosts. It listens on
 * 127.0.0.1 at a free port and routes by path alone (host ignored, path case-insensitive).
 * Everything is kept in memory and built from the requests it gets: accounts with SMS codes (sent
 * to standard output, never in a reply) and sessions, avatars, feedback, sign-ins and withdrawals,
 * browsing and clicks, bank cards and bills.
 * The catalogue is read from stubs/server/data/catalogue.json; its "/static/..." paths are served here.
 * Signed calls are checked like the app signs them: lower-case MD5 hex of the lower-case posted
 * fields sorted by key, each written key=value, joined with "&".
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String LOGIN = "请先登录";
    private static final String BAD_SIGN = "签名验证失败";
    private static final String[] BILL_FIELDS = {"sessionid", "loanid", "iscustom", "customloanname",
            "borrowmoney", "name", "borrowledgertype", "borrowledger", "bankcardid", "borrowdate",
            "repaymentcycle", "repaymentdateofonce", "repaymentperiod", "repaymentdateofunonce",
            "repaymentmoney", "remindtime", "remark", "type", "modifyid"};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final JsonObject cat;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> regCodes = new HashMap<>();
    private final Map<String, String> findCodes = new HashMap<>();
    /** The last code sent by SMS to each mobile: the outbox of the SMS gateway. */
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<Map<String, String>> clicks = new ArrayList<>();
    private final Map<Integer, Bill> bills = new LinkedHashMap<>();
    private int nextId = 1;

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String url() {
        return base;
    }

    /** The last code sent by SMS to mobile, as a test reads an SMS gateway's outbox; null if none. */
    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        cat = loadCatalogue(base);
        for (JsonObject p : list("products")) {
            p.add("Extend6Convert", GSON.toJsonTree(p.get("Extend6").getAsString().split("\\|")));
            p.add("Extend7Convert", GSON.toJsonTree(p.get("Extend7").getAsString().split("\\|")));
        }
        String account = "/1.0/accountV2/", content = "/1.0/contentsV2/", book = "/1.0/cashbook/";
        route(account + "SendRegVCode", this::sendRegVCode);
        route(account + "SendFindVCode", this::sendFindVCode);
        route(account + "Register", this::register);
        route(account + "Login", this::login);
        route(account + "FindPwd", this::findPwd);
        route(account + "ModifyPwd", this::modifyPwd);
        route(account + "ModifyAccount", this::modifyAccount);
        route(account + "LoginOut", this::loginOut);
        route(account + "AccountInfo", this::accountInfo);
        route(account + "FeedBack", this::feedBack);
        route("/Upload/Avatar", this::avatar);
        route(account + "SignInfo", this::signInfo);
        route(account + "DoSignIn", this::doSignIn);
        route(account + "ApplyWithDrawals", this::applyWithDrawals);
        route(account + "SignInHistory", this::signInHistory);
        route(content + "Products", this::products);
        route(content + "Product", this::product);
        route(content + "HomePageInfo", this::homePageInfo);
        route(content + "RecordBrowse", this::recordBrowse);
        route(content + "RecordBrowses", this::recordBrowses);
        route(content + "GlobalConfigInfo", r -> cat.get("globalConfig"));
        route(content + "CheckAppUpdate", this::checkAppUpdate);
        route("/1.0/creditcard/CreditCardInfos", r -> page(list("creditCards"), r.num("pageIndex", 1), 10));
        route("/1.0/tracker/RecordClickAction", this::recordClickAction);
        route("/1.0/contentv2/StrategyHomePageInfo", this::strategyHomePageInfo);
        route("/1.0/contentv2/StrategyCategorys", r -> res("", obj("Models", cat.get("strategyCategories"))));
        route("/1.0/contentv2/StrategyCategoryInfoList", this::strategyCategoryInfoList);
        route(book + "BankCards", this::bankCards);
        route(book + "AddBankCard", this::addBankCard);
        route(book + "LoanList", this::loanList);
        route(book + "ModifyCashbook", this::modifyCashbook);
        route(book + "Cashbooks", this::cashbooks);
        route(book + "RepaymentCashbook", this::repaymentCashbook);
        route(book + "RemoveCashbook", this::removeCashbook);
        route(book + "UndoRemoveCashbook", this::undoRemoveCashbook);
        route(book + "ReleaseRemoveCashbook", this::releaseRemoveCashbook);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    private void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    // ---- accounts (Status family) ----

    private Object sendRegVCode(Req r) {
        check(!accounts.containsKey(r.str("Mobile")), "该手机号已注册");
        return sendCode(regCodes, r.str("Mobile"));
    }

    private Object sendFindVCode(Req r) {
        check(accounts.containsKey(r.str("Mobile")), "该手机号未注册");
        return sendCode(findCodes, r.str("Mobile"));
    }

    /**
     * Sends the SMS: the code is kept to check the later call, and reaches only the phone, here
     * standard output ("短信 <mobile>: <code>") and smsCode; the reply does not carry it.
     */
    private Object sendCode(Map<String, String> codes, String mobile) {
        check(!mobile.isEmpty(), "请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        sms.put(mobile, code);
        System.out.println("短信 " + mobile + ": " + code);
        return st("验证码已发送", null);
    }

    private Object register(Req r) {
        String m = r.str("Mobile");
        check(!accounts.containsKey(m), "该手机号已注册");
        check(r.str("VCode").equals(regCodes.get(m)), "验证码错误");
        regCodes.remove(m);
        Account a = new Account(m, r.str("Pwd"));
        accounts.put(m, a);
        return st("注册成功", obj("Mobile", m, "SessionId", open(a)));
    }

    private Object login(Req r) {
        Account a = accounts.get(r.str("mobile"));
        check(a != null, "该手机号未注册");
        check(a.pwd.equals(r.str("pwd")), "密码错误");
        return st("登录成功", obj("Avatar", a.avatar, "Mobile", a.mobile, "SessionId", open(a), "NickName", a.nick));
    }

    private Object findPwd(Req r) {
        Account a = accounts.get(r.str("Mobile"));
        check(a != null, "该手机号未注册");
        check(r.str("VCode").equals(findCodes.get(a.mobile)), "验证码错误");
        check(r.str("Pwd").equals(r.str("ConfirmPwd")), "两次输入的密码不一致");
        findCodes.remove(a.mobile);
        a.pwd = r.str("Pwd");
        return st("密码重置成功", null);
    }

    private Object modifyPwd(Req r) {
        Account a = user(r);
        check(a.pwd.equals(r.str("OldPwd")), "原密码错误");
        check(r.str("NewPwd").equals(r.str("ConfirmNewPwd")), "两次输入的密码不一致");
        a.pwd = r.str("NewPwd");
        return st("密码修改成功", null);
    }

    private Object modifyAccount(Req r) {
        user(r).nick = r.str("NickName");
        return st("修改成功", null);
    }

    private Object loginOut(Req r) {
        check(sessions.remove(r.str("SessionId")) != null, LOGIN);
        return st("退出成功", null);
    }

    private Object accountInfo(Req r) {
        Account a = user(r);
        return st("", obj("NickName", a.nick, "Avatar", a.avatar, "Mobile", a.mobile));
    }

    private Object feedBack(Req r) {
        check(!r.str("Content").trim().isEmpty(), "请输入反馈内容");
        Account a = acc(r);
        feedback.add((a == null ? "" : a.mobile) + ": " + r.str("Content"));
        return st("感谢您的反馈", null);
    }

    private Object avatar(Req r) {
        Account a = user(r);
        check(r.files.containsKey("Img"), "请选择图片");
        String path = "/static/avatar/" + nextId++ + (r.fileNames.get("Img").endsWith(".png") ? ".png" : ".jpg");
        uploads.put(path, r.files.get("Img"));
        a.avatar = base + path;
        return st("上传成功", obj("Url", a.avatar));
    }

    // ---- sign-in (Result family) ----

    private Object signInfo(Req r) {
        Account a = acc(r);
        TreeSet<LocalDate> signed = a == null ? new TreeSet<>() : a.signed;
        JsonObject si = cat.getAsJsonObject("signIn");
        LocalDate today = LocalDate.now();
        JsonArray days = new JsonArray();
        int count = 0;
        for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            days.add(obj("Date", d.toString(), "Tips", "+" + si.get("Reward").getAsString(), "IsSignIn", signed.contains(d)));
            count += signed.contains(d) ? 1 : 0;
        }
        String summary = (signed.contains(today) ? "今日已签到" : "点击签到") + "^本月已签到" + count + "天";
        JsonObject o = res(a == null ? LOGIN : "", obj("PendingAmount", a == null ? 0 : a.pending / 100.0,
                "Summary", summary, "CurrentMonth", today.format(MONTH), "SignIns", days, "Rules", si.get("Rules")));
        o.addProperty("Result", a != null);
        return o;
    }

    private Object doSignIn(Req r) {
        Account a = user(r);
        check(a.signed.add(LocalDate.now()), "今天已经签到过了");
        String reward = cat.getAsJsonObject("signIn").get("Reward").getAsString();
        a.pending += Math.round(Double.parseDouble(reward) * 100);
        return res("签到成功,获得" + reward + "元", null);
    }

    private Object applyWithDrawals(Req r) {
        checkSign(r, "sign", "sessionid", "payeeaccount", "payeerealname", "amount");
        Account a = user(r);
        long cents = r.str("amount").matches("\\d*\\.?\\d+") ? Math.round(Double.parseDouble(r.str("amount")) * 100) : 0;
        check(cents > 0, "提现金额不正确");
        check(cents <= a.pending, "提现金额不能大于已累计金额");
        a.pending -= cents;
        return res("提现申请已提交", null);
    }

    private Object signInHistory(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (LocalDate d : user(r).signed.descendingSet()) {
            all.add(obj("SignInDate", d.toString(), "SignInMonth", d.format(MONTH)));
        }
        return res("", page(all, r.num("pageIndex", 1), 10));
    }

    // ---- content (bare replies, except the Result-family strategy and tracking calls) ----

    /** sortBy: 1 highest limit, 2 lowest rate, 3 fastest loan, 4 WeChat-apply products; else newest. */
    private Object products(Req r) {
        List<JsonObject> all = list("products");
        int sortBy = r.num("sortBy", 0);
        if (sortBy == 4) {
            all.removeIf(p -> !p.get("Tags").toString().contains("微信申请"));
        }
        String key = sortBy == 1 ? "Limit" : sortBy == 2 ? "Rate" : sortBy == 3 ? "FastestTime" : "Pid";
        Comparator<JsonObject> c = Comparator.comparingDouble(p -> p.get(key).getAsDouble());
        all.sort(sortBy == 2 || sortBy == 3 ? c : c.reversed());
        JsonObject o = page(all, r.num("pageIndex", 1), r.num("pageNo", all.size()));
        o.add("Bullentin", cat.get("bulletins"));
        return o;
    }

    private Object product(Req r) {
        JsonObject p = product(r.num("pid", 0));
        check(p != null, "产品不存在");
        return p;
    }

    /** The products, recommended ones first, with the bulletins (the shape of a Products page). */
    private Object homePageInfo(Req r) {
        List<JsonObject> all = list("products");
        all.sort(Comparator.comparing(p -> !p.get("IsRecommend").getAsBoolean()));
        JsonObject o = page(all, 1, all.size());
        o.add("Bullentin", cat.get("bulletins"));
        return o;
    }

    private Object recordBrowse(Req r) {
        Account a = user(r);
        int pid = r.num("pid", 0);
        check(product(pid) != null, "产品不存在");
        a.browses.remove(pid);
        a.browses.put(pid, LocalDateTime.now().format(TIME));
        return res("", null);
    }

    private Object recordBrowses(Req r) {
        Account a = acc(r);
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<Integer, String> e : a == null ? Collections.<Integer, String>emptyMap().entrySet() : a.browses.entrySet()) {
            JsonObject p = product(e.getKey()).deepCopy();
            p.addProperty("BrowseTime", e.getValue());
            all.add(0, p);
        }
        return page(all, r.num("pageIndex", 1), r.num("pageNo", 10));
    }

    /** T: platform (not used), P: channel, V: version name; Result tells whether that build is under review. */
    private Object checkAppUpdate(Req r) {
        boolean review = false;
        for (JsonObject o : list("underReview")) {
            review |= o.get("Channel").getAsString().equals(r.str("P")) && o.get("Version").getAsString().equals(r.str("V"));
        }
        JsonObject o = res(review ? "审核中" : "", null);
        o.addProperty("Result", review);
        return o;
    }

    private Object recordClickAction(Req r) {
        clicks.add(new HashMap<>(r.p));
        return res("", null);
    }

    private Object strategyHomePageInfo(Req r) {
        return res("", obj("StrategyList", cat.get("strategyGrid"), "ThemeList", GSON.toJsonTree(list("strategyThemes").subList(0, 4))));
    }

    private Object strategyCategoryInfoList(Req r) {
        List<JsonObject> all = list("strategyThemes");
        all.removeIf(t -> t.get("CategoryId").getAsInt() != r.num("CategoryId", 0));
        return res("", page(all, r.num("pageIndex", 1), 10));
    }

    // ---- cash book (Result family; signed calls are checked first) ----

    private Object bankCards(Req r) {
        return res("", obj("Models", GSON.toJsonTree(user(r).cards)));
    }

    private Object addBankCard(Req r) {
        checkSign(r, "Sign", "sessionid", "cardno", "realname");
        Account a = user(r);
        String no = r.str("CardNo").replace(" ", "");
        check(no.length() >= 4 && !r.str("RealName").isEmpty(), "请输入正确的银行卡号");
        for (JsonObject c : a.cards) {
            check(!c.get("CardNo").getAsString().equals(no), "该银行卡已添加");
        }
        JsonObject bank = cat.getAsJsonObject("defaultBank");
        for (JsonObject b : list("bankBins")) {
            bank = no.startsWith(b.get("Prefix").getAsString()) ? b : bank;
        }
        a.cards.add(obj("Id", nextId++, "CardNo", no, "CardNoMask", "**** **** **** " + no.substring(no.length() - 4),
                "RealName", r.str("RealName"), "BankName", bank.get("BankName"), "BankImg", bank.get("BankImg"),
                "CreateTime", LocalDateTime.now().format(TIME)));
        return res("添加成功", null);
    }

    private Object loanList(Req r) {
        List<JsonObject> all = list("loans");
        all.removeIf(l -> !l.get("Name").getAsString().contains(r.str("keywords").trim()));
        return res("", page(all, r.num("pageIndex", 1), 20));
    }

    /** Type 1 adds a bill, Type 2 replaces bill ModifyId (keeping its repaid periods). */
    private Object modifyCashbook(Req r) {
        checkSign(r, "Sign", BILL_FIELDS);
        Account a = user(r);
        boolean edit = r.num("Type", 1) == 2;
        Bill old = bills.get(r.num("ModifyId", 0));
        check(!edit || old != null && old.owner == a, "账单不存在");
        Bill b = new Bill();
        b.loanId = r.num("LoanId", 0);
        JsonObject loan = null;
        for (JsonObject l : list("loans")) {
            loan = l.get("LoanId").getAsInt() == b.loanId ? l : loan;
        }
        check(loan != null, "请选择贷款");
        b.loanName = b.loanId == -1 ? r.str("CustomLoanName") : loan.get("Name").getAsString();
        check(!b.loanName.isEmpty(), "贷款名称不能为空");
        b.img = loan.get("Img").getAsString();
        b.borrow = Double.parseDouble(r.str("BorrowMoney"));
        b.name = r.str("Name");
        b.ledgerType = r.num("BorrowLedgerType", 0);
        b.ledger = r.str("BorrowLedger");
        b.bankCardId = r.num("BankCardId", 0);
        b.borrowDate = r.str("BorrowDate");
        b.cycle = r.num("RepaymentCycle", -1);
        b.onceDate = r.str("RepaymentDateOfOnce");
        b.periods = b.cycle == -1 ? 1 : r.num("RepaymentPeriod", 0);
        check(b.periods > 0, "请输入还款期数");
        b.day = r.num("RepaymentDateOfUnOnce", 1);
        b.money = Double.parseDouble(r.str("RepaymentMoney"));
        b.remind = r.num("RemindTime", 0);
        b.remark = r.str("Remark");
        b.owner = a;
        b.id = edit ? old.id : nextId++;
        b.done = edit ? Math.min(old.done, b.periods) : 0;
        b.deleted = edit && old.deleted;
        bills.put(b.id, b);
        return res(edit ? "修改账单成功" : "添加账单成功", null);
    }

    /**
     * status 0 not yet repaid, 1 repaying, 2 paid off, -1 deleted. The totals are the same for every
     * status (all four tabs write one header): still to repay and interest of the bills not deleted.
     */
    private Object cashbooks(Req r) {
        Account a = acc(r);
        int status = r.num("status", 0);
        List<JsonObject> all = new ArrayList<>();
        double total = 0;
        double interest = 0;
        List<Bill> list = new ArrayList<>(bills.values());
        Collections.reverse(list);
        for (Bill b : list) {
            if (b.owner == a && !b.deleted) {
                total += b.money * (b.periods - b.done);
                interest += b.money * b.periods - b.borrow;
            }
            if (b.owner == a && (status == -1 ? b.deleted : !b.deleted && b.status() == status)) {
                all.add(b.toJson());
            }
        }
        JsonObject in = page(all, r.num("pageIndex", 1), 10);
        in.addProperty("TotalRepaymentMoney", round2(total));
        in.addProperty("TotalInteres", round2(interest));
        return res("", in);
    }

    private Object repaymentCashbook(Req r) {
        Bill b = bill(r);
        check(!b.deleted, "账单已删除");
        check(b.status() != 2, "该账单已还清");
        b.done++;
        return res(b.status() == 2 ? "已还清" : "标记还款成功", obj("RepaymentDateNext", b.next().toString(), "CanEdit", b.canEdit()));
    }

    private Object removeCashbook(Req r) {
        bill(r).deleted = true;
        return res("删除成功", null);
    }

    private Object undoRemoveCashbook(Req r) {
        bill(r).deleted = false;
        return res("还原成功", null);
    }

    private Object releaseRemoveCashbook(Req r) {
        bills.remove(bill(r).id);
        return res("已彻底删除", null);
    }

    /** The session's bill CBId, after checking the call's sign. */
    private Bill bill(Req r) {
        checkSign(r, "Sign", "sessionid", "cbid");
        Account a = user(r);
        Bill b = bills.get(r.num("CBId", 0));
        check(b != null && b.owner == a, "账单不存在");
        return b;
    }

    // ---- store ----

    private static class Account {
        final String mobile;
        String pwd;
        String nick;
        String avatar = "";
        long pending;
        final TreeSet<LocalDate> signed = new TreeSet<>();
        final LinkedHashMap<Integer, String> browses = new LinkedHashMap<>();
        final List<JsonObject> cards = new ArrayList<>();

        Account(String mobile, String pwd) {
            this.mobile = mobile;
            this.pwd = pwd;
            this.nick = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
    }

    /** A bill; periods is 1 for a one-off repayment (cycle -1), due dates follow from the form. */
    private static class Bill {
        int id, loanId, ledgerType, bankCardId, cycle, periods, day, remind, done;
        boolean deleted;
        Account owner;
        String loanName, img, name, ledger, borrowDate, onceDate, remark;
        double borrow, money;

        int status() {
            return done >= periods ? 2 : done > 0 ? 1 : 0;
        }

        boolean canEdit() {
            return done == 0 && !deleted;
        }

        /** Due date of the next unpaid period (of the last one once paid off). */
        LocalDate next() {
            if (cycle == -1) {
                return date(onceDate);
            }
            LocalDate d = date(borrowDate).plusMonths((long) (Math.min(done, periods - 1) + 1) * cycle);
            return d.withDayOfMonth(Math.max(1, Math.min(day, d.lengthOfMonth())));
        }

        JsonObject toJson() {
            LocalDate next = next();
            long days = ChronoUnit.DAYS.between(LocalDate.now(), next);
            int st = status();
            JsonObject card = new JsonObject();
            for (JsonObject c : owner.cards) {
                card = ledgerType == 0 && c.get("Id").getAsInt() == bankCardId ? c : card;
            }
            String describe = st == 2 ? "已还清" : days < 0 ? "已逾期" + -days + "天" : days == 0 ? "今天还款" : days + "天后还款";
            String tips = deleted ? "已删除" : st == 2 ? "已还清" : cycle == -1 ? "待还款" : "已还" + done + "/" + periods + "期";
            return obj("Id", id, "LoanId", loanId, "NativeId", String.valueOf(id), "Img", img, "LoanName", loanName,
                    "BorrowMoney", borrow, "Name", name, "BankCardId", bankCardId, "CardNo", card.get("CardNo"),
                    "CardNoMask", card.get("CardNoMask"), "RealName", card.get("RealName"), "BorrowDate", borrowDate,
                    "BorrowDateConvert", borrowDate, "RepaymentCycle", cycle, "RepaymentPeriod", cycle == -1 ? 0 : periods,
                    "RepaymentPeriodDone", done, "RepaymentMoney", money, "RepaymentMoneyTotal", round2(money * periods),
                    "RepaymentMoneyTotalInterest", round2(money * periods - borrow), "RepaymentDateOfOnce", onceDate,
                    "RepaymentDateOfOnceConvert", onceDate, "RepaymentDateOfUnOnce", cycle == -1 ? 0 : day,
                    "RepaymentDateNext", next.toString(), "RepaymentDateNextConvert", next.toString(),
                    "RepaymentDateDescribe", describe, "Status", st, "IsDelete", deleted ? 1 : 0,
                    "StatusConvert", st == 2 ? "已还清" : "标记还款", "RemindTime", remind, "Remark", remark, "Tips", tips,
                    "TipsColor", deleted || st == 2 ? "999999" : days < 0 ? "FF4444" : "FF8800",
                    "BorrowLedger", ledger, "BorrowLedgerType", ledgerType, "CanEdit", canEdit());
        }
    }

    private String open(Account a) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, a);
        return id;
    }

    /** The account of the request's session, whichever casing the caller uses for SessionId. */
    private Account acc(Req r) {
        return sessions.get(r.str("sessionid"));
    }

    /** Like acc, but refuses the request when there is no such session. */
    private Account user(Req r) {
        Account a = acc(r);
        check(a != null, LOGIN);
        return a;
    }

    private JsonObject product(int pid) {
        for (JsonObject p : list("products")) {
            if (p.get("Pid").getAsInt() == pid) {
                return p;
            }
        }
        return null;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    // ---- replies ----

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** Success of the account family: {Status:1, Message[, InnerData]} (a null member is left out). */
    private static JsonObject st(String msg, JsonElement inner) {
        return obj("Status", 1, "Message", msg, "InnerData", inner);
    }

    /** Success of the Result family: {Result:true, Message[, InnerData]}. */
    private static JsonObject res(String msg, JsonElement inner) {
        return obj("Result", true, "Message", msg, "InnerData", inner);
    }

    /** A refusal, answered with the failure of both families: {Result:false, Status:0, Message}. */
    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new Refused(message);
        }
    }

    private static JsonObject page(List<JsonObject> all, int index, int size) {
        int from = Math.min(all.size(), Math.max(0, (index - 1) * size));
        int to = Math.min(all.size(), from + size);
        return obj("HasNextPage", to < all.size(), "Models", GSON.toJsonTree(all.subList(from, to)));
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Reads yyyy-MM-dd, yyyy.MM.dd, yyyy年MM月dd日 and the like; today if there is no date. */
    private static LocalDate date(String s) {
        String[] f = s.replaceAll("[^0-9]+", "-").replaceAll("^-", "").split("-");
        try {
            return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    /** Recomputes the app's sign over the named fields that were posted; refuses a wrong or missing one. */
    private static void checkSign(Req r, String signKey, String... fields) {
        TreeMap<String, String> m = new TreeMap<>();
        for (String f : fields) {
            if (r.p.containsKey(f)) {
                m.put(f, r.p.get(f));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] md5;
        try {
            md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        check(String.format("%032x", new BigInteger(1, md5)).equals(r.p.get(signKey)), BAD_SIGN);
    }

    // ---- HTTP ----

    /** Request parameters: query, then form or multipart body; names are matched ignoring case. */
    private static class Req {
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String str(String name) {
            return p.getOrDefault(name, "");
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(ex, path);
                return;
            }
            Req r = new Req();
            parseForm(r, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(r, body, type);
            } else {
                parseForm(r, new String(body, UTF_8));
            }
            Handler h = routes.get(path.toLowerCase(Locale.ROOT).replaceAll("/+$", ""));
            Object reply;
            int code = 200;
            synchronized (this) {
                try {
                    check(h != null, "没有这个接口");
                    reply = h.handle(r);
                } catch (Exception e) {
                    code = h == null ? 404 : e instanceof Refused ? 200 : 400;
                    reply = obj("Result", false, "Status", 0, "Message", e instanceof Refused ? e.getMessage() : "请求参数错误");
                }
            }
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/static/img/")) {
            send(ex, 200, "image/png", png(name.hashCode()));
        } else if (path.startsWith("/static/page/")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><h2>" + name + "</h2><p>示例页面</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
        } else {
            byte[] b;
            synchronized (this) {
                b = uploads.get(path);
            }
            if (b == null) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", b);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static void parseForm(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) {
                r.p.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(Req r, byte[] body, String type) {
        byte[] delim = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd);
            if (next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                r.files.put(name, content);
                r.fileNames.put(name, file.toLowerCase(Locale.ROOT));
            } else if (name != null) {
                r.p.putIfAbsent(name, new String(content, UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject loadCatalogue(String base) throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/server/data/catalogue.json"));
        String text = new String(bytes, UTF_8).replace("\"/static/", "\"" + base + "/static/");
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A 48x48 PNG placeholder: a colour taken from the seed with a white square in the middle. */
    private static byte[] png(int seed) throws IOException {
        int n = 48;
        int rgb = (seed & 0x7F7F7F) + 0x303030;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < n; y++) {
                z.write(0);
                for (int x = 0; x < n; x++) {
                    boolean inner = x >= n / 3 && x < 2 * n / 3 && y >= n / 3 && y < 2 * n / 3;
                    int c = inner ? 0xFFFFFF : rgb;
                    z.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
