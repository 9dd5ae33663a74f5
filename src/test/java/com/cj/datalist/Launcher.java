package com.cj.datalist;

import java.io.File;

import org.apache.catalina.startup.Tomcat;

/**
 * Starts embedded Tomcat 9 with a folder of JSP pages as the web application; the tag library is
 * found through its descriptor on the class path.
 */
public class Launcher {

  public static Tomcat start(int port, String pages) throws Exception {
    Tomcat tomcat = new Tomcat();
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    tomcat.setPort(port);
    tomcat.getConnector();
    // exec:java loads these classes apart from the system class loader, so the web application
    // looks for Jasper and the tags here.
    tomcat.getServer().setParentClassLoader(Launcher.class.getClassLoader());
    tomcat.addWebapp("", new File(pages).getAbsolutePath());
    tomcat.start();
    return tomcat;
  }

  public static void main(String[] args) throws Exception {
    start(8080, "example").getServer().await();
  }
}
