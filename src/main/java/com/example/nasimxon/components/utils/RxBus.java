/*
 * A static publish/subscribe hub keyed by integer codes. Each code lazily gets its own
 * PublishSubject: publish pushes a message into it, and subscribe attaches a consumer that runs on
 * the Android main thread. Subscriptions are grouped per owner object, so unregister(owner)
 * disposes all of them at once. A subscriber only sees messages published after it subscribed,
 * because PublishSubject replays nothing. Owners that never call unregister stay in the static
 * map.
 */
package com.example.nasimxon.components.utils;

import android.util.SparseArray;

import androidx.annotation.IntDef;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class RxBus {

    // value为Subject的int类型的id
    @IntDef({SUBJECT_ANOTHER_SUBJECT, CHANGE_SEARCH_DATA,
            CHANGE_USER_DATA, VEHICLE_DATA, CHANGE_FRAGMENT, CHECK_USER_DATA, CHANGE_POSTCODE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Subject {
    }

    public static final int SUBJECT_ANOTHER_SUBJECT  = 0x01;
    public static final int CHANGE_SEARCH_DATA  = 0x02;
    public static final int CHANGE_USER_DATA = 0x03;
    public static final int VEHICLE_DATA = 0x04;
    public static final int CHANGE_FRAGMENT = 0x05;
    public static final int CHECK_USER_DATA = 0x06;
    public static final int CHANGE_POSTCODE = 0x07;

    /**
     * One above the highest code (0x07) and not part of the Subject annotation.
     */
    public static final int TOTAL_COUNT=0x08;

    private static SparseArray<PublishSubject<Object>> sSubjectMap = new SparseArray<>();//保存id-》Subject
    /**
     * Keyed by the owner's equals and hashCode, so owners that are equal share one
     * CompositeDisposable.
     */
    private static Map<Object, CompositeDisposable> sSubscriptionsMap = new HashMap<>();//保存注册的对象的对应订阅

    private RxBus() {
    }

    //将订阅关系保存起来，方便一次性解除注册
    private static CompositeDisposable getCompositeDisposable(Object object) {
        CompositeDisposable compositeDisposable = sSubscriptionsMap.get(object);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
            sSubscriptionsMap.put(object, compositeDisposable);
        }
        return compositeDisposable;
    }

    /**
     * Synchronized so that two threads asking for the same new code cannot each create and store a
     * separate subject.
     */
    private static synchronized PublishSubject<Object> getSubject(int code) {
        PublishSubject<Object> subject = sSubjectMap.get(code);
        if (subject == null) {
            subject = PublishSubject.create();
            subject.subscribeOn(AndroidSchedulers.mainThread());
            sSubjectMap.put(code, subject);
        }
        return subject;
    }

    //发消息
    public static void publish(int code, Object message) {
        getSubject(code).onNext(message);
    }

    //订阅消息，并将订阅加入该对象的CompositeDisposable
    public static void subscribe(int code, Object object, Consumer<Object> action) {
        // observeOn moves delivery to the main thread whatever thread publish runs on. If the same
        // owner subscribes twice to one code, it gets two disposables and the action fires twice
        // per message.
        Disposable destroyDisposable = getSubject(code).observeOn(AndroidSchedulers.mainThread()).subscribe(action);
        getCompositeDisposable(object).add(destroyDisposable);
    }



    //解除Rxbus与对应object相关的订阅
    public static void unregister(Object object) {
        // The entry is removed before disposing. Otherwise a later subscribe by the same owner
        // would receive the already-disposed container, which disposes anything added to it at
        // once.
        CompositeDisposable compositeDisposable = sSubscriptionsMap.remove(object);
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

}
