/*
 * Checks two rules of the HTTP layer under Robolectric. PayLoad returns a reply's result when its
 * status is "200", and turns a refused reply such as "803" into a Fault that carries the server's
 * status and message. ObjectLoader.observe runs the request on a thread other than the main
 * looper's and delivers the value on the main looper's thread. The second test records both
 * threads in atomic references and pumps the main looper until delivery happens or five seconds
 * pass.
 */
package com.mivatro.mcsharecar.mchttp;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every presenter rests on: a refused reply becomes a Fault with the server's status
 * and message, and a request runs off the main thread and answers on it.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    /**
     * Sets the public fields directly, so each case can choose its status, message and result on
     * their own.
     */
    private static BaseResponse<String> reply(String status, String message, String result) {
        BaseResponse<String> response = new BaseResponse<>();
        response.status = status;
        response.message = message;
        response.result = result;
        return response;
    }

    @Test
    public void payLoadUnwrapsSuccessAndTurnsRefusalIntoFault() {
        assertEquals("ok", new PayLoad<String>().call(reply("200", "", "ok")));
        // A "200" reply with a null result gives null rather than a Fault, so success here depends
        // on the status alone.
        assertNull(new PayLoad<String>().call(reply("200", "", null)));
        try {
            // The result "ignored" is never returned, because the refusal throws before the
            // payload is read.
            new PayLoad<String>().call(reply("803", "登录已失效", "ignored"));
            fail("a refused reply must throw");
        } catch (Fault fault) {
            assertEquals("803", fault.getErrorCode());
            assertEquals("登录已失效", fault.getMessage());
        }
    }

    @Test
    public void objectLoaderRequestsOffMainAndDeliversOnMain() throws Exception {
        // Atomic references hold values that the request and delivery threads write and the test
        // thread reads.
        final AtomicReference<Thread> requestThread = new AtomicReference<>();
        final AtomicReference<Thread> deliveryThread = new AtomicReference<>();
        new ObjectLoader().observe(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                requestThread.set(Thread.currentThread());
                return "x";
            }
        })).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                deliveryThread.set(Thread.currentThread());
            }
        });
        // Delivery on the main looper only runs when Robolectric's main looper is idled, so the
        // loop idles it every 10 ms. It stops once delivery is seen or after a 5 s deadline; on a
        // timeout the delivery thread stays null and the assertion below fails.
        long end = System.currentTimeMillis() + 5000;
        while (deliveryThread.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(Looper.getMainLooper().getThread(), deliveryThread.get());
        assertNotSame(Looper.getMainLooper().getThread(), requestThread.get());
    }
}
