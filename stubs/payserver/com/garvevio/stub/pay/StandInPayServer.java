package com.garvevio.stub.pay;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the pay servers of the brivirix (H5 pay) and minevio (scan pay) SDKs, billing services
 * that can't be had here. Plain HTTP on 127.0.0.1; each SDK's requests come under its own path
 * (/brivirix/, /minevio/). It answers from what a request sends and never answers paid.
 * Alone: mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.garvevio.stub.pay.StandInPayServer [-Dexec.arguments=PORT]
 */
public final class StandInPayServer {

    /** The port that the SDKs' settings name. */
    public static final int DEFAULT_PORT = 50052;

    private final HttpServer server;

    public StandInPayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/brivirix/", new BrivirixPay());
        server.createContext("/minevio/", new MinevioPay());
    }

    public StandInPayServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StandInPayServer(port).start();
        System.out.println("stand-in pay server on 127.0.0.1:" + port);
    }
}
