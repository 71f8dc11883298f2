/*
 * Loaded as the application class, so its static block runs once, before AppStart.onCreate and
 * before any use of Retrofit.
 */
package com.galrolor.barghemarkazi;

/**
 * Robolectric runs this class instead of the manifest's AppStart ("Test" + its simple name, same
 * package), so AppStart.onCreate still runs. Retrofit 2.9.0 picks its platform once, from
 * java.vm.name: only "Dalvik" gives callbacks on the main looper, as on a device. The name is set
 * just while retrofit2.Platform initialises, then restored (OkHttp then picks its JDK platform).
 */
public class TestAppStart extends AppStart {
  static {
    String vm = System.getProperty("java.vm.name");
    System.setProperty("java.vm.name", "Dalvik");
    try {
      // The true argument runs Platform's static initialiser now, while the name reads Dalvik.
      // Without it, the choice would wait for Retrofit's first use, which comes after the name is
      // restored.
      Class.forName("retrofit2.Platform", true, TestAppStart.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    } finally {
      System.setProperty("java.vm.name", vm);
    }
  }
}
