/*
 * Records a parent span and one child span with the shared tracer, prints the trace id, then waits
 * before exiting so queued spans can be sent.
 */
package com.alibaba.apm;

import brave.Span;
import brave.Tracing;

public class ZipkinManualDemo {

    Tracing tracing =  TracingConfig.getTracing();
    public static void main( String[] args )
    {
        System.out.println("begin tracing");
        ZipkinManualDemo demo = new ZipkinManualDemo();
        demo.testTracing();
        //为了保证点能够发送出去
        try{
            // Exiting sooner could end the process before the asynchronous reporter sends the
            // spans.
            Thread.sleep(10000);
        }
        catch (InterruptedException e){

        }
        System.exit(0);
    }

    private void testTracing(){

        Span span= tracing.tracer().newTrace();
        span.name("p1");
        span.start();
        span.annotate("sss");

        // Built from the parent's context, the child shares its trace id.
        Span childSpan = tracing.tracer().newChild(span.context());
        childSpan.start();
        childSpan.name("c1");

        childSpan.finish();

        span.finish();
        System.out.println("end tracing,id:"+span.context().traceIdString());
    }
}
