package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class f
{
  public static volatile f a_4;
  private static boolean d_3 = false;
  protected a b_3;

  protected static final b c_3;

  private f()
  {
    this.b_3 = new a(c_3);
  }

  protected void a(int type, String threadName, String tagName, Throwable error)
  {
    a writer = this.b_3;
    if (d_3)
    {
      String info = com.tencent.open.utils.d.b();
      if (!TextUtils.isEmpty(info))
      {
        String device = info + " SDK_VERSION:" + "3.2.1" + ".lite";
        if (writer == null) {
          return;
        }
        e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", device, null);

        writer.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", device, null);
        d_3 = false;
      }
    }
    e.a.b(type, Thread.currentThread(), System.currentTimeMillis(), threadName, tagName, error);

    if (d.a.a(c.b, type)) {
      if (writer == null) {
        return;
      }
      writer.b(type, Thread.currentThread(), System.currentTimeMillis(), threadName, tagName, error);
    }
  }

  public static final void a(String threadName, String tagName)
  {
    a().a(1, threadName, tagName, null);
  }

  public static final void b(String threadName, String tagName) {
    a().a(2, threadName, tagName, null);
  }

  public static final void a(String threadName, String tagName, Throwable error) {
    a().a(2, threadName, tagName, error);
  }

  public static final void c(String threadName, String tagName) {
    a().a(4, threadName, tagName, null);
  }

  public static final void d(String threadName, String tagName) {
    a().a(8, threadName, tagName, null);
  }

  public static final void e(String threadName, String tagName) {
    a().a(16, threadName, tagName, null);
  }

  public static final void b(String threadName, String tagName, Throwable error)
  {
    a().a(16, threadName, tagName, error);
  }

  public static f a()
  {
    if (a_4 == null) {
      synchronized (f.class) {
        if (a_4 == null) {
          a_4 = new f();
          d_3 = true;
        }
      }
    }
    return a_4;
  }

  public static void b()
  {
    synchronized (f.class) {
      a().d();
      if (a_4 != null) {
        a_4 = null;
      }
    }
  }

  protected static File c()
  {
    String fileName = c.d;
    d.c externalStorageState = d.b.b();
    boolean exist = (externalStorageState != null) && (externalStorageState.c() > c.f);
    if (exist)
    {
      return new File(Environment.getExternalStorageDirectory(), fileName);
    }

    return new File(com.tencent.open.utils.d.c(), fileName);
  }

  protected void d()
  {
    if (this.b_3 != null) {
      this.b_3.a();
      this.b_3.b();
      this.b_3 = null;
    }
  }

  static
  {
    int maxFileCount = c.m;
    long fileSize = c.n;
    File file = c();
    c_3 = new b(file, maxFileCount, c.g, c.h, c.c, c.i, 10, c.e, fileSize);
  }
}
