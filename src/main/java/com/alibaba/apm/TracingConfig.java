/*
 * Builds one shared Brave Tracing instance when the class loads, reporting finished spans over
 * HTTP to a Zipkin v2 endpoint; getTracing returns that same instance to every caller.
 */
package com.alibaba.apm;

import brave.Tracing;

import zipkin2.Span;
import zipkin2.reporter.AsyncReporter;
import zipkin2.reporter.Reporter;
import zipkin2.reporter.okhttp3.OkHttpSender;

public class TracingConfig {

    //用户Zipkin协议日志上报地址。
    private static String zipkinEndPoint = System.getProperty("zipkin.endpoint", "http://tracing-analysis-dc-hz.aliyuncs.com/adapt_YOUR_LICENSE_KEY/api/v2/spans");
    //本地服务名称
    private static String localServiceName = "zipkinManualDemo";

    private static Tracing tracing = null;

    static
    {
        //创建okhttpsender。
        OkHttpSender sender = OkHttpSender.newBuilder().endpoint(zipkinEndPoint).build();
        // AsyncReporter queues spans and sends them on a background thread, so spans may still be
        // unsent when finish returns.
        Reporter<Span> reporter = AsyncReporter.builder(sender).build();
        tracing = Tracing.newBuilder().localServiceName(localServiceName).spanReporter(reporter).build();
    }

    public static Tracing getTracing()
    {
        return tracing;
    }

}
