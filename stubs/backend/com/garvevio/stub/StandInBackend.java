/*
 * Stand-in for the app's own server, which can't be had: a gRPC server on grpc 0.7.2 that serves
 * garvevio.server.Greeter on 127.0.0.1 (port 50051 unless the first argument names another; the
 * second argument names another data file).
 *
 * Match, odds, expert, league and config replies come from the data file
 * (stubs/backend/standin-data.txt), read anew on every call, so a run can change the data. What the
 * user sends is kept in memory: check codes, salts and accounts (the client sends
 * md5(md5(password) + salt), which is stored at Register and compared at Login), head pictures,
 * expert applications, follows, published tips (their matches named from the data file's match
 * lists, their periods, numbers and odds from its analyses) and feedback. Every reply type that has
 * compressed_info goes out LZ4-packed in it, as GreeterStubWrapper unpacks it.
 *
 * Buying is a billing service and is not rebuilt. GetVIPPayInfo hands a logged-in caller an order
 * for the level asked, signed with a merchant key that the stand-in makes at start (in the form of
 * FenteNixOrderUtils.getTransdata); the pay SDK's own server, which would take it, is not rebuilt
 * either, so nothing gets paid. RefundVIP finds nothing paid, GetFreeVIP refuses every code. A user's VIP level (and an expert
 * application's result) changes only through setVipLevel / setAuthLevel, called by tests.
 */
package com.garvevio.stub;

import com.garvevio.server.GreeterGrpc;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;

import io.grpc.ServerImpl;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import io.grpc.transport.netty.NettyServerBuilder;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jpountz.lz4.LZ4Factory;

public class StandInBackend implements InvocationHandler {

    /** The schema has no other refusal code; the app shows err_desc for any code but RU_OK. */
    private static final Interface.RUErrorCode REFUSED = Interface.RUErrorCode.RU_LOGIN_OVERTIME;

    /** Replies whose status says whether the caller's VIP level opens them. */
    private static final Set<String> VIP_ONLY = new LinkedHashSet<>(Arrays.asList(
            "GetAvgTNCStats", "GetPattern", "GetFraud", "GetBetStats", "Diagnosis", "GetDiagnosisPri"));

    /** Of those, the ones that ask for SVIP (level 2): the real-ticket diagnosis. */
    private static final Set<String> SVIP_ONLY = new LinkedHashSet<>(Arrays.asList("Diagnosis", "GetDiagnosisPri"));

    private static final Pattern DAY = Pattern.compile("\\{today([+-]\\d+)?:([^}]+)\\}");

    private static class Account {
        int uid;
        String phone;
        String name;
        String salt;
        String hash;
        int vipLevel;
        int authLevel;
        String authDesc = "";
        String desc = "";
        String headPicUrl = "";
        final Set<Integer> follows = new LinkedHashSet<>();
    }

    private final Path data;
    private final Map<String, Method> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> checkCodes = new HashMap<>();
    private final Map<String, String> newSalts = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, List<InterfaceBase.UserFeedBack>> feedback = new HashMap<>();
    private final List<Interface.ExpertRcmItem> tips = new ArrayList<>();
    private int nextUid = 10001;
    private int nextRcmId = 90001;
    private int nextOrderNo = 1;
    /** The merchant server's signing key, this stand-in's own, made at start. */
    private final KeyPair merchantKey;
    private ServerImpl server;

    public StandInBackend(Path data) {
        this.data = data;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            merchantKey = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        for (Method m : StandInBackend.class.getDeclaredMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (p.length == 2 && Message.class.isAssignableFrom(p[0]) && Message.Builder.class.isAssignableFrom(p[1])
                    && Arrays.stream(GreeterGrpc.Greeter.class.getMethods()).anyMatch(g -> g.getName().equals(m.getName()))) {
                m.setAccessible(true);
                handlers.put(m.getName(), m);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 50051;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/standin-data.txt");
        StandInBackend backend = new StandInBackend(data).start(port);
        System.out.println("Stand-in backend on 127.0.0.1:" + port + ", data from " + data);
        backend.server.awaitTerminated();
    }

    public StandInBackend start(int port) throws IOException {
        GreeterGrpc.Greeter greeter = (GreeterGrpc.Greeter) Proxy.newProxyInstance(
                GreeterGrpc.Greeter.class.getClassLoader(), new Class<?>[]{GreeterGrpc.Greeter.class}, this);
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .addService(GreeterGrpc.bindService(greeter)).build().start();
        return this;
    }

    public void stop() throws InterruptedException {
        server.shutdown();
        server.awaitTerminated(5, TimeUnit.SECONDS);
    }

    // Test hooks: what an SMS would tell the user, and what only the operator may change.

    public synchronized String checkCode(String phone) {
        return checkCodes.get(phone);
    }

    public synchronized void setVipLevel(String phone, int level) {
        accounts.get(phone).vipLevel = level;
    }

    public synchronized void setAuthLevel(String phone, int level, String desc) {
        accounts.get(phone).authLevel = level;
        accounts.get(phone).authDesc = desc;
    }

    /** Every Greeter call: data file first, then the in-memory handler of the same name, if any. */
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Message request = (Message) args[0];
        StreamObserver<Message> observer = (StreamObserver<Message>) args[1];
        String rpc = Character.toUpperCase(method.getName().charAt(0)) + method.getName().substring(1);
        Class<?> replyType = (Class<?>) ((ParameterizedType) method.getGenericParameterTypes()[1])
                .getActualTypeArguments()[0];
        Message.Builder reply = ((Message) replyType.getMethod("getDefaultInstance").invoke(null)).newBuilderForType();
        try {
            synchronized (this) {
                String page = fill(rpc, request, reply);
                Method own = handlers.get(method.getName());
                if (own != null) {
                    own.invoke(this, request, reply);
                }
                if (page != null) {
                    page(reply, page, request);
                }
                if (VIP_ONLY.contains(rpc)) {
                    gate(request, reply, SVIP_ONLY.contains(rpc) ? 2 : 1);
                }
            }
            observer.onValue(pack(reply.build()));
            observer.onCompleted();
        } catch (InvocationTargetException e) {
            observer.onError(e.getCause());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            observer.onError(Status.INTERNAL.withDescription(rpc + ": " + e.getMessage()).asRuntimeException());
        }
        return null;
    }

    // ---- data file ----

    /**
     * Merges into reply the first entry of the data file for rpc whose keys all equal the
     * request's fields (enum fields by name). An entry is a line "@Rpc key=value ..." followed by
     * the reply in protobuf text format; "{today+N:pattern}" stands for a date N days from today.
     * The key page=field pages that repeated field by the request's start (or start_pos) and
     * count. Returns that field's name, or null.
     */
    private String fill(String rpc, Message request, Message.Builder reply) throws IOException {
        String[] keys = null;
        StringBuilder body = null;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.startsWith("@")) {
                if (body != null) {
                    break;
                }
                String[] head = line.substring(1).trim().split("\\s+");
                if (head[0].equals(rpc) && matches(head, request)) {
                    keys = head;
                    body = new StringBuilder();
                }
            } else if (body != null) {
                body.append(line).append('\n');
            }
        }
        if (body == null) {
            return null;
        }
        TextFormat.merge(dates(body), reply);
        for (String key : keys) {
            if (key.startsWith("page=")) {
                return key.substring(5);
            }
        }
        return null;
    }

    private static boolean matches(String[] head, Message request) {
        for (int i = 1; i < head.length; i++) {
            String[] kv = head[i].split("=", 2);
            if (!kv[0].equals("page") && !kv[1].equals(value(request, kv[0]))) {
                return false;
            }
        }
        return true;
    }

    private static String value(Message message, String name) {
        FieldDescriptor f = message.getDescriptorForType().findFieldByName(name);
        if (f == null) {
            return null;
        }
        Object v = message.getField(f);
        return v instanceof EnumValueDescriptor ? ((EnumValueDescriptor) v).getName() : String.valueOf(v);
    }

    private static String dates(CharSequence text) {
        Matcher m = DAY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
            m.appendReplacement(out, new SimpleDateFormat(m.group(2), Locale.CHINA).format(day.getTime()));
        }
        return m.appendTail(out).toString();
    }

    private static void page(Message.Builder reply, String field, Message request) {
        FieldDescriptor f = reply.getDescriptorForType().findFieldByName(field);
        List<?> all = new ArrayList<>((List<?>) reply.getField(f));
        String start = value(request, "start") != null ? value(request, "start") : value(request, "start_pos");
        int from = start == null ? 0 : Integer.parseInt(start);
        int count = value(request, "count") == null ? all.size() : Integer.parseInt(value(request, "count"));
        reply.clearField(f);
        for (int i = from; i < Math.min(all.size(), from + count); i++) {
            reply.addRepeatedField(f, all.get(i));
        }
    }

    /** A caller below the level needed (1 VIP, 2 SVIP) gets only a status that asks for it. */
    private void gate(Message request, Message.Builder reply, int need) {
        FieldDescriptor f = reply.getDescriptorForType().findFieldByName("status");
        Account caller = caller(request);
        InterfaceBase.VIPFunctionStatus.Builder status;
        if (caller == null || caller.vipLevel < need) {
            reply.clear();
            String name = need == 2 ? "SVIP" : "VIP";
            status = InterfaceBase.VIPFunctionStatus.newBuilder().setRes(need == 2 ? InterfaceBase.VIPCheckRes.NEED_SVIP
                    : InterfaceBase.VIPCheckRes.NEED_VIP).setResDesc("开通" + name + "后可查看").setButtonText("开通" + name);
        } else {
            status = ((InterfaceBase.VIPFunctionStatus) reply.getField(f)).toBuilder()
                    .setRes(InterfaceBase.VIPCheckRes.SUCCESS);
        }
        reply.setField(f, status.build());
    }

    private static Message pack(Message reply) {
        FieldDescriptor f = reply.getDescriptorForType().findFieldByName("compressed_info");
        byte[] raw = reply.toByteArray();
        if (f == null || raw.length == 0) {
            return reply;
        }
        byte[] packed = LZ4Factory.safeInstance().fastCompressor().compress(raw);
        return reply.newBuilderForType().setField(f, InterfaceBase.CompressedInfo.newBuilder()
                .setContent(ByteString.copyFrom(packed)).setRawLength(raw.length).build()).build();
    }

    // ---- who calls ----

    /** The account whose uid (general parameters) and password hash the request carries. */
    private Account caller(Message request) {
        Account a = byUid(uid(request));
        return a != null && a.hash.equals(value(request, "password")) ? a : null;
    }

    private static int uid(Message request) {
        for (String name : new String[]{"general_param", "general_params"}) {
            FieldDescriptor f = request.getDescriptorForType().findFieldByName(name);
            if (f != null) {
                return ((InterfaceBase.GeneralParameters) request.getField(f)).getUid();
            }
        }
        return 0;
    }

    private Account byUid(int uid) {
        for (Account a : accounts.values()) {
            if (a.uid == uid) {
                return a;
            }
        }
        return null;
    }

    private static Interface.UserOPResponse refused(String desc) {
        return Interface.UserOPResponse.newBuilder().setErrCode(REFUSED).setErrDesc(desc).build();
    }

    private boolean codeOk(String phone, Interface.CheckCode code) {
        return checkCodes.containsKey(phone) && checkCodes.get(phone).equals(code.getValue());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- account ----

    private void getCheckCode(Interface.CheckCodeRequest req, Interface.UserOPResponse.Builder reply) {
        String code = String.format("%04d", random.nextInt(10000));
        checkCodes.put(req.getPhoneNumber(), code);
        System.out.println("Stand-in SMS to " + req.getPhoneNumber() + ": check code " + code);
        reply.setErrCode(Interface.RUErrorCode.RU_OK).setErrDesc("验证码已发送");
    }

    private void getNewSalt(Interface.NewSaltRequest req, Interface.SaltResponse.Builder reply) {
        if (!codeOk(req.getPhoneNumber(), req.getCheckCode())) {
            throw Status.INVALID_ARGUMENT.withDescription("wrong check code").asRuntimeException();
        }
        String salt = Long.toHexString(random.nextLong());
        newSalts.put(req.getPhoneNumber(), salt);
        reply.setSalt(Interface.Salt.newBuilder().setValue(salt));
    }

    private void getLoginSalt(Interface.LoginSaltRequest req, Interface.SaltResponse.Builder reply) {
        Account a = accounts.get(req.getPhoneNumber());
        if (a == null) {
            throw Status.NOT_FOUND.withDescription("no such phone number").asRuntimeException();
        }
        reply.setSalt(Interface.Salt.newBuilder().setValue(a.salt));
    }

    private void register(Interface.RegisterRequest req, Interface.UserOPResponse.Builder reply) {
        Interface.UserInfo u = req.getUserInfo();
        if (!codeOk(u.getPhoneNumber(), req.getCheckCode())) {
            reply.mergeFrom(refused("验证码错误"));
        } else if (accounts.containsKey(u.getPhoneNumber())) {
            reply.mergeFrom(refused("该手机号已注册"));
        } else if (!u.getSalt().getValue().equals(newSalts.remove(u.getPhoneNumber()))) {
            reply.mergeFrom(refused("请重新获取验证码"));
        } else {
            Account a = new Account();
            a.uid = nextUid++;
            a.phone = u.getPhoneNumber();
            a.name = u.getUsername();
            a.salt = u.getSalt().getValue();
            a.hash = u.getPassword();
            accounts.put(a.phone, a);
            reply.setErrCode(Interface.RUErrorCode.RU_OK);
        }
    }

    private void login(Interface.LoginRequest req, Interface.LoginResponse.Builder reply) {
        loggedIn(req.getUserInfo(), reply);
    }

    private void reLogin(Interface.ReLoginRequest req, Interface.LoginResponse.Builder reply) {
        if (codeOk(req.getUserInfo().getPhoneNumber(), req.getCheckCode())) {
            loggedIn(req.getUserInfo(), reply);
        } else {
            reply.setReponse(refused("验证码错误"));
        }
    }

    private void loggedIn(Interface.UserInfo u, Interface.LoginResponse.Builder reply) {
        Account a = accounts.get(u.getPhoneNumber());
        if (a == null || !a.hash.equals(u.getPassword())) {
            reply.setReponse(refused("手机号或密码错误"));
            return;
        }
        reply.setReponse(Interface.UserOPResponse.newBuilder().setErrCode(Interface.RUErrorCode.RU_OK))
                .setUserInfo(Interface.UserInfo.newBuilder().setUid(a.uid).setUsername(a.name).setPhoneNumber(a.phone))
                .setExpertInfo(baseInfo(a));
        reply.getVipInfoBuilder().setVipLevel(a.vipLevel);
    }

    private void resetPassWord(Interface.ResetPassWordRequest req, Interface.UserOPResponse.Builder reply) {
        Interface.UserInfo u = req.getUserInfo();
        Account a = accounts.get(u.getPhoneNumber());
        if (a == null || !codeOk(u.getPhoneNumber(), req.getCheckCode())) {
            reply.mergeFrom(refused("手机号或验证码错误"));
        } else if (!u.getSalt().getValue().equals(newSalts.remove(u.getPhoneNumber()))) {
            reply.mergeFrom(refused("请重新获取验证码"));
        } else {
            a.salt = u.getSalt().getValue();
            a.hash = u.getPassword();
            reply.setErrCode(Interface.RUErrorCode.RU_OK);
        }
    }

    private void updateHeadPic(Interface.UpdateHeadPicRequest req, Interface.UserOPResponse.Builder reply) {
        Account a = caller(req);
        if (a == null) {
            reply.mergeFrom(refused("请先登录"));
            return;
        }
        // No picture server here: the reply names the picture by its own bytes.
        a.headPicUrl = "data:image/png;base64," + Base64.getEncoder().encodeToString(req.getPic().toByteArray());
        reply.setErrCode(Interface.RUErrorCode.RU_OK);
    }

    private Interface.ExpertBaseInfo baseInfo(Account a) {
        return Interface.ExpertBaseInfo.newBuilder().setUid(a.uid).setUserName(a.name)
                .setHeadPicUrl(a.headPicUrl).setHeadPicUrlTn(a.headPicUrl).setExpertLevel(Math.max(a.authLevel, 0))
                .setDesc(a.desc).build();
    }

    // ---- experts ----

    private void authExpert(Interface.ExpertAuthRequest req, Interface.UserOPResponse.Builder reply) {
        Account a = caller(req);
        if (a == null) {
            reply.mergeFrom(refused("请先登录"));
            return;
        }
        a.desc = req.getAuthInfo().getDesc();
        if (req.getAuthInfo().getType() == 1) {
            // Type 1 changes an expert's description only.
            reply.setErrCode(Interface.RUErrorCode.RU_OK).setErrDesc("修改成功");
            return;
        }
        a.authLevel = -1;
        a.authDesc = "认证资料审核中";
        reply.setErrCode(Interface.RUErrorCode.RU_OK).setErrDesc("认证资料已提交");
    }

    private void getExpertAuthResult(Interface.AuthResultRequest req, Interface.AuthResult.Builder reply) {
        Account a = caller(req);
        reply.setLevel(a == null ? 0 : a.authLevel).setDesc(a == null ? "" : a.authDesc);
    }

    /** The experts of the data file's "@Experts" entry (an ExpertList). */
    private List<Interface.ExpertBaseInfo> experts() throws IOException {
        Interface.ExpertList.Builder list = Interface.ExpertList.newBuilder();
        fill("Experts", list.build(), list);
        return list.getBaseInfoList();
    }

    private Interface.ExpertBaseInfo withFollow(Interface.ExpertBaseInfo e, Account caller) {
        int status = caller == null ? 2 : caller.uid == e.getUid() ? 0 : caller.follows.contains(e.getUid()) ? 1 : 2;
        return e.toBuilder().setFollowStatus(status).build();
    }

    private void followExpert(Interface.FollowExpertRequest req, Interface.UserOPResponse.Builder reply) {
        Account a = caller(req);
        if (a == null) {
            reply.mergeFrom(refused("请先登录"));
            return;
        }
        if (req.getOpType() == 1) {
            a.follows.add(req.getExpertUid());
        } else {
            a.follows.remove(req.getExpertUid());
        }
        reply.setErrCode(Interface.RUErrorCode.RU_OK);
    }

    private void getFollowExpertList(Interface.FollowExpertListRequest req, Interface.ExpertList.Builder reply)
            throws IOException {
        Account a = caller(req);
        for (Interface.ExpertBaseInfo e : experts()) {
            if (a != null && a.follows.contains(e.getUid())) {
                reply.addBaseInfo(withFollow(e, a));
            }
        }
    }

    private void searchExpert(Interface.ExpertSearchRequest req, Interface.ExpertList.Builder reply)
            throws IOException {
        for (Interface.ExpertBaseInfo e : experts()) {
            if (!req.getName().isEmpty() && e.getUserName().contains(req.getName())) {
                reply.addBaseInfo(withFollow(e, caller(req)));
            }
        }
    }

    private void getExpertInfo(Interface.ExpertInfoRequest req, Interface.ExpertInfoResponse.Builder reply)
            throws IOException {
        Account author = byUid(req.getExpertUid());
        for (Interface.ExpertBaseInfo e : experts()) {
            if (e.getUid() == req.getExpertUid()) {
                reply.setBaseInfo(withFollow(e, caller(req)));
            }
        }
        if (author != null) {
            reply.setBaseInfo(withFollow(baseInfo(author), caller(req)));
        }
        List<Interface.ExpertRcmInfo> infos = new ArrayList<>();
        for (Interface.ExpertRcmItem tip : tips) {
            if (tip.getBaseInfo().getUid() == req.getExpertUid()) {
                infos.add(tip.getRcmInfo());
            }
        }
        infos.addAll(reply.getRcmInfosList());
        reply.clearRcmInfos().addAllRcmInfos(infos);
    }

    private void publishRcmInfo(Interface.ExpertRcmPublishRequest req, Interface.UserOPResponse.Builder reply)
            throws IOException {
        Account a = caller(req);
        if (a == null || a.authLevel <= 0) {
            reply.mergeFrom(refused(a == null ? "请先登录" : "请先完成认证"));
            return;
        }
        // The app sends only each choice's match id and picks. Its match's teams, league and time come from the
        // match lists; its period, number and odds from the match's analysis, as the match page offers them.
        Interface.ExpertRcmBaseInfo.Builder tip = req.getInfo().toBuilder();
        for (Interface.MatchBuyChoice.Builder choice : tip.getBuyChoicesBuilderList()) {
            Interface.Match m = match(choice.getMatchId(), tip.getMatchType());
            if (m != null) {
                choice.setHomeClubName(m.getHomeClub()).setAwayClubName(m.getAwayClub())
                        .setGameName(m.getGameName()).setMatchTime(m.getMatchDaytime());
            }
            Interface.MatchAnalysisInfo analysis = analysis(choice.getMatchId(), tip.getMatchType());
            Interface.MatchBuyChoice own = analysis.getPrediction().getBuyChoice();
            choice.setPeriodNo(own.getPeriodNo()).setNo(own.getNo()).setSp(analysis.getSp());
        }
        int id = nextRcmId++;
        Interface.ExpertRcmInfo info = Interface.ExpertRcmInfo.newBuilder().setRcmId(id).setUid(String.valueOf(a.uid))
                .setBaseInfo(tip).setTime(now()).setStatusDesc("未开赛").build();
        tips.add(0, Interface.ExpertRcmItem.newBuilder().setRcmId(id).setRcmInfo(info).setBaseInfo(baseInfo(a)).build());
        reply.setErrCode(Interface.RUErrorCode.RU_OK).setErrDesc("发布成功");
    }

    /** The match with this id in the data file's match lists of this lottery type, or null. */
    private Interface.Match match(int matchId, InterfaceBase.MatchType type) throws IOException {
        Interface.MatchLists.Builder lists = Interface.MatchLists.newBuilder();
        fill("GetMatchLists", Interface.MatchListsRequest.newBuilder().setMatchType(type).build(), lists);
        for (Interface.DayMatchList day : lists.getDayMatchListList()) {
            for (Interface.Match m : day.getMatchInfoList()) {
                if (m.getMatchId() == matchId) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The data file's analysis of this match for this lottery type. */
    private Interface.MatchAnalysisInfo analysis(int matchId, InterfaceBase.MatchType type) throws IOException {
        Interface.MatchAnalysisInfo.Builder analysis = Interface.MatchAnalysisInfo.newBuilder();
        fill("GetMatchAnalysisInfo", Interface.MatchAnalysisInfoRequest.newBuilder().setMatchType(type)
                .setMatchId(matchId).build(), analysis);
        return analysis.build();
    }

    private void getERcmList(Interface.ERcmListRequest req, Interface.ExpertRcmList.Builder reply) {
        List<Interface.ExpertRcmItem> all = new ArrayList<>();
        for (Interface.ExpertRcmItem tip : tips) {
            if (tip.getRcmInfo().getBaseInfo().getMatchType() == req.getMatchType()) {
                all.add(tip);
            }
        }
        all.addAll(reply.getRcmsList());
        reply.clearRcms().addAllRcms(all);
    }

    private void getMatchExpertRcmList(Interface.MatchExpertRcmListRequest req, Interface.ExpertRcmList.Builder reply) {
        List<Interface.ExpertRcmItem> all = new ArrayList<>();
        for (Interface.ExpertRcmItem tip : tips) {
            for (Interface.MatchBuyChoice choice : tip.getRcmInfo().getBaseInfo().getBuyChoicesList()) {
                if (choice.getMatchId() == req.getMatchId()) {
                    all.add(tip);
                    break;
                }
            }
        }
        all.addAll(reply.getRcmsList());
        reply.clearRcms().addAllRcms(all);
    }

    private void getExpertRcmInfo(Interface.ExpertRcmInfoRequest req, Interface.ExpertRcmInfoReponse.Builder reply) {
        for (Interface.ExpertRcmItem tip : tips) {
            if (tip.getRcmId() == req.getRcmId()) {
                reply.setRcmInfo(tip.getRcmInfo()).setExpertInfo(withFollow(tip.getBaseInfo(), caller(req)));
            }
        }
    }

    // ---- feedback ----

    private void userFeedBack(Interface.UserFeedBackRequest req, Interface.UserOPResponse.Builder reply) {
        feedback.computeIfAbsent(uid(req), k -> new ArrayList<>()).add(0, InterfaceBase.UserFeedBack.newBuilder()
                .setRaw(req.getContent()).setDone(false).setCreateTime(now()).build());
        reply.setErrCode(Interface.RUErrorCode.RU_OK).setErrDesc("感谢您的反馈");
    }

    private void getFeedback(InterfaceBase.GetFeedbackRequest req, InterfaceBase.GetFeedbackResponse.Builder reply) {
        reply.addAllFeedback(feedback.getOrDefault(uid(req), new ArrayList<>()));
    }

    // ---- match data that depends on the request beyond the keys ----

    private void getTextLive(InterfaceBase.GetTextLiveRequest req, InterfaceBase.GetTextLiveResponse.Builder reply) {
        List<InterfaceBase.TextLive> newer = new ArrayList<>();
        for (InterfaceBase.TextLive t : reply.getTextLiveList()) {
            if (t.getRecordId() > req.getMinRecordId()) {
                newer.add(t);
            }
        }
        reply.clearTextLive().addAllTextLive(newer);
    }

    /** Each choice comes back with how it stands to the data file's prediction for its match. */
    private void diagnosis(Interface.DiagnosisRequest req, Interface.DiagnosisResponse.Builder reply)
            throws IOException {
        int agree = 0;
        for (Interface.MatchBuyChoice choice : req.getBuyChoiceList()) {
            List<Integer> predicted = analysis(choice.getMatchId(), choice.getMatchType()).getPrediction().getBuyChoice()
                    .getSpfChoiceList();
            String reason;
            if (predicted.isEmpty()) {
                reason = "暂无预测";
            } else if (predicted.containsAll(choice.getSpfChoiceList())) {
                reason = "与预测一致";
                agree++;
            } else {
                reason = "与预测不一致";
            }
            reply.addBuyChoice(choice.toBuilder().setReason(reason));
        }
        reply.setWholeReason("共" + req.getBuyChoiceCount() + "场，" + agree + "场与预测一致")
                .addAllChuanNum(req.getChuanNumList());
    }

    // ---- buying: a billing service, not rebuilt ----

    private void getFreeVIP(Interface.FreeVIPRequest req, Interface.FreeVIPResponse.Builder reply) {
        throw Status.PERMISSION_DENIED.withDescription("invalid VIP code").asRuntimeException();
    }

    /** A logged-in caller's order for VIP level 1 to 3 (waresid), signed SHA1withRSA; others get nothing. */
    private void getVIPPayInfo(Interface.VIPPayInfoRequest req, Interface.VIPPayInfoResponse.Builder reply)
            throws GeneralSecurityException {
        Account a = caller(req);
        if (a == null || req.getVipLevel() < 1 || req.getVipLevel() > 3) {
            reply.clear();
            return;
        }
        String order = "{\"appid\":\"stand-in\",\"waresid\":" + req.getVipLevel() + ",\"cporderid\":\"stand-in-"
                + nextOrderNo++ + "\",\"appuserid\":\"" + a.uid + "\",\"currency\":\"RMB\"}";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(merchantKey.getPrivate());
        signature.update(order.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signature.sign());
        reply.setTransData("transdata=" + URLEncoder.encode(order, StandardCharsets.UTF_8) + "&sign="
                + URLEncoder.encode(sign, StandardCharsets.UTF_8) + "&signtype=RSA");
    }

    private void refundVIP(Interface.RefundVIPRequest req, Interface.RefundVIPResponse.Builder reply) {
        reply.setStatus(InterfaceBase.VIPFunctionStatus.newBuilder().setRes(InterfaceBase.VIPCheckRes.OTHER_ERR)
                .setResDesc("没有可退款的订单"));
    }

    private void getVIPOrderHistory(Interface.VIPOrderHistoryRequest req,
                                    Interface.VIPOrderHistoryResponse.Builder reply) {
        Account a = caller(req);
        reply.clearVipOrders().setVipLevel(a == null ? 0 : a.vipLevel).setRemainingDays(0)
                .setStatus(InterfaceBase.VIPFunctionStatus.newBuilder().setRes(a == null
                        ? InterfaceBase.VIPCheckRes.OTHER_ERR : InterfaceBase.VIPCheckRes.SUCCESS));
    }
}
