/*
 * Runs ZipkinManualDemo's testTracing against an in-process Zipkin server and checks that its two
 * spans arrive as a single parent-child trace. The zipkin.endpoint property is pointed at the
 * server's span endpoint before the call.
 */
package com.alibaba.apm;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

import zipkin2.Span;
import zipkin2.junit.ZipkinRule;

public class ZipkinManualDemoTest {

    @ClassRule
    public static ZipkinRule zipkin = new ZipkinRule();

    @Test
    public void reportsParentAndChildInOneTrace() throws Exception {
        System.setProperty("zipkin.endpoint", zipkin.httpUrl() + "/api/v2/spans");
        Method testTracing = ZipkinManualDemo.class.getDeclaredMethod("testTracing");
        // setAccessible lets reflection invoke the method whatever its access modifier.
        testTracing.setAccessible(true);
        testTracing.invoke(new ZipkinManualDemo());

        // Polls up to 100 times at 100 ms, about ten seconds, until two spans exist across all
        // traces.
        for (int i = 0; i < 100 && zipkin.getTraces().stream().mapToInt(List::size).sum() < 2; i++) {
            Thread.sleep(100);
        }
        List<List<Span>> traces = zipkin.getTraces();
        assertEquals(1, traces.size());
        assertEquals(2, traces.get(0).size());
        // If a span name is absent, its variable stays null and the asserts below throw
        // NullPointerException.
        Span p1 = null, c1 = null;
        for (Span span : traces.get(0)) {
            if ("p1".equals(span.name())) p1 = span;
            if ("c1".equals(span.name())) c1 = span;
        }
        assertEquals("sss", p1.annotations().get(0).value());
        // Equal ids prove c1 was recorded as p1's child.
        assertEquals(p1.id(), c1.parentId());
        assertEquals("zipkinmanualdemo", p1.localServiceName());
        assertEquals("zipkinmanualdemo", c1.localServiceName());
    }
}
