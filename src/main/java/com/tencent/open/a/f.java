/*
 * Keeps one lazily created logger per process; its static helpers pass a fixed type flag (1, 2, 4,
 * 8 or 16) with tag, message and error into the instance method a. That method forwards each entry
 * to e.a.b and, when d.a.a(c.b, type) allows, to the tracer, after first writing a one-time
 * type-32 device line once it is available. b() releases the tracer and drops the instance, so the
 * next call builds a fresh one from the same static settings.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class f
{
  public static volatile f instance;
  private static boolean deviceInfoPending = false;
  protected a tracer;

  protected static final b tracerSettings;

  private f()
  {
    this.tracer = new a(tracerSettings);
  }

  protected void a(int type, String tag, String msg, Throwable error)
  {
    a writer = this.tracer;
    // The device line is retried on each call until com.tencent.open.utils.d.b() returns non-empty
    // text; only then is the flag cleared.
    if (deviceInfoPending)
    {
      String info = com.tencent.open.utils.d.b();
      if (!TextUtils.isEmpty(info))
      {
        String device = info + " SDK_VERSION:3.2.1.lite";
        // With no tracer the method returns here, dropping this entry entirely, including the
        // e.a.b write below.
        if (writer == null) {
          return;
        }
        e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", device, null);

        writer.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", device, null);
        deviceInfoPending = false;
      }
    }
    e.a.b(type, Thread.currentThread(), System.currentTimeMillis(), tag, msg, error);

    if (d.a.a(c.b, type)) {
      if (writer == null) {
        return;
      }
      writer.b(type, Thread.currentThread(), System.currentTimeMillis(), tag, msg, error);
    }
  }

  public static final void a(String tag, String msg)
  {
    a().a(1, tag, msg, null);
  }

  public static final void b(String tag, String msg) {
    a().a(2, tag, msg, null);
  }

  public static final void a(String tag, String msg, Throwable error) {
    a().a(2, tag, msg, error);
  }

  public static final void c(String tag, String msg) {
    a().a(4, tag, msg, null);
  }

  public static final void d(String tag, String msg) {
    a().a(8, tag, msg, null);
  }

  public static final void e(String tag, String msg) {
    a().a(16, tag, msg, null);
  }

  public static final void b(String tag, String msg, Throwable error)
  {
    a().a(16, tag, msg, error);
  }

  /**
   * Setting deviceInfoPending on creation re-arms the device line for each new instance, including
   * one built after b().
   */
  public static f a()
  {
    if (instance == null) {
      synchronized (f.class) {
        if (instance == null) {
          instance = new f();
          deviceInfoPending = true;
        }
      }
    }
    return instance;
  }

  /**
   * Closes the current tracer before clearing the instance; if none exists, a() creates one first
   * just so it can be closed.
   */
  public static void b()
  {
    synchronized (f.class) {
      a().d();
      if (instance != null) {
        instance = null;
      }
    }
  }

  protected static File c()
  {
    String fileName = c.d;
    d.c externalStorageState = d.b.b();
    // External storage is used only when d.b.b() returns a state whose c() exceeds c.f; otherwise
    // the directory from com.tencent.open.utils.d.c(), with file name c.d in both cases.
    boolean externalHasRoom = (externalStorageState != null) && (externalStorageState.c() > c.f);
    if (externalHasRoom)
    {
      return new File(Environment.getExternalStorageDirectory(), fileName);
    }

    return new File(com.tencent.open.utils.d.c(), fileName);
  }

  protected void d()
  {
    // Calls a() then b() on the tracer and nulls it, so later entries on this instance skip the
    // tracer.
    if (this.tracer != null) {
      this.tracer.a();
      this.tracer.b();
      this.tracer = null;
    }
  }

  /**
   * Runs once at class load, so the file location from c() is fixed for every instance built
   * later.
   */
  static
  {
    int maxFileCount = c.m;
    long fileSize = c.n;
    File file = c();
    tracerSettings = new b(file, maxFileCount, c.g, c.h, c.c, c.i, 10, c.e, fileSize);
  }
}
