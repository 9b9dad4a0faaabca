/*
 * Finds images, input streams, URLs and files by name, using a static loader object and a base
 * directory that callers set beforehand. When the loader is an Applet, most lookups resolve names
 * against the applet's code base. Otherwise they use the class path or the file system. getFile
 * and getImage read the current language from StringFactory and insert it before the file
 * extension. Of these, only getFile falls back to the plain name. The one-argument overloads put
 * the base directory, "." by default, in front of the name.
 */
package ralrotro.toolkit;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Image;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;

public class ResourceFactory {

  /**
   * Set through setLoader. While it is null, getImageIcon and getInputStream return null, and
   * getImage returns null unless this holds an Applet.
   */
  private static Object loader;

  private static String baseDirectory = ".";

  public static ImageIcon getImageIcon(String path, String file) {
    // Read once into a local, so the instanceof test and the cast below see the same object.
    Object loader = ResourceFactory.loader;
    ImageIcon icon = null;
    String currentFile = null;
    // Example: path "img" and file "a.png" give "img/a.png". A null or empty path leaves the file
    // name alone.
    if (path != null && !path.equals(""))
      currentFile = path + "/" + file;
    else
      currentFile = file;
    if (loader != null)
      if(loader instanceof Applet) {
        Applet applet = (Applet)loader;
        
        // Applets resolve the name against their code base. Other loaders resolve it as a
        // resource on the application's class path, whatever module the loader's class is in,
        // and the leading "/" makes it absolute.
        icon = new ImageIcon(applet.getImage(applet.getCodeBase(), currentFile));
      }
      else {
      //for applications
        icon = new ImageIcon(ResourceFactory.class.getResource("/" + currentFile));
      }
    return icon;
  }

  public static ImageIcon getImageIcon(String file) {
    return getImageIcon(baseDirectory, file);
  }
  
  public static InputStream getInputStream(String path, String file) {
    InputStream stream = null;
    // The loader only has to be set; the lookup itself goes through this class. Example: path "."
    // and file "strings_de.txt" give "/./strings_de.txt".
    if (loader != null) {
      String currentFile = "/" + path + "/" + file;
      stream  = ResourceFactory.class.getResourceAsStream(currentFile);
    }
    return stream;
  }

  public static InputStream getInputStream(String file) {
    return getInputStream(baseDirectory, file);
  }

  private static InputStream getJarInputStream(String path, String file) {
    String currentFile = null;
    currentFile = "/" + path + "/" + file;
    return ((Applet)loader).getClass().getResourceAsStream(currentFile);
  }

  public static void setLoader(Object loader) {
    ResourceFactory.loader = loader;
  }

  public static Object getLoader() {
    return loader;
  }

  public static void setBaseDirectory(String baseDirectory) {
    ResourceFactory.baseDirectory = baseDirectory;
  }

  public static String getBaseDirectory() {
    return baseDirectory;
  }

  /**
   * Joins path and file with "/". A Frame loader gets a "file:" URL. An Applet loader appends the
   * name to its code base. Any other loader, or none, parses the name as it is, so the name must
   * then carry its own scheme. On a malformed URL the message is printed and null is returned.
   */
  public static URL getURL(String path, String file) {
    Object loader = ResourceFactory.loader;
    String language = StringFactory.getLanguage();
    URL page = null;
    String name = path + "/" + file;
    try {
      if (loader != null) {
        if(loader instanceof Frame)
          page = new URL("file:" + name);
        else if (loader instanceof Applet)  {
          URL base = ((Applet)loader).getCodeBase();
          name = base + name;
          System.out.println("Loading file: " + name);
          page = new URL(name);
        }
        else
          page = new URL(name);
      }
      else
        page = new URL(name);
    }
    catch (MalformedURLException e) {
      System.out.println(e.getMessage());
    }
    return page;
  }

  public static URL getURL(String name) {
    return getURL(baseDirectory, name);
  }

  /**
   * Outside an applet, the language-tagged name is tried first. Example: "help.html" in German
   * gives "./help_de.html". If that file does not exist, the untagged name is used instead.
   */
  public static File getFile(String fileName) {
    Object loader = ResourceFactory.loader;
    File file = null;
    String name = getPath(fileName);
    String language = StringFactory.getLanguage();
    if ((loader != null) && (loader instanceof Applet)) {
      // getURL puts the base directory in front itself
      URL url = getURL(fileName);
      System.out.println(url.getFile());
      file = new File(url.getFile());
    }
    else {
      String newName = name;
      if (language != null)
        name = addLanguageToString(name, language);
      file = new File(name);
      if(!file.exists()) {
        file = new File(newName);
      }
    }
    return file;
  }

  private static InputStream getServerInputStream(String name) {
    new StringBuffer();
    System.out.println("Get server input stream");
    
    
    URL url2;
    URLConnection connection;
    DataInputStream reader = null;
    try {
      url2 = getURL(baseDirectory + File.separator + name);
      connection = url2.openConnection();
      connection.setDoInput(true);
      connection.setDoOutput(false);
      reader = new DataInputStream(connection.getInputStream());
      
    }
      catch (MalformedURLException e) {
        System.out.println("MalformedURLException: " + e);
      }
      catch (IOException e) {
        System.out.println("IOException: " + e.getMessage());
      }
    
    return reader;
  }

  /**
   * Uses the platform separator, unlike the "/" used to build resource and URL names.
   */
  public static String getPath(String file) {
    return baseDirectory + File.separator + file;
  }

  public static Image getImage(String fileName) {
    String language = StringFactory.getLanguage();
    if (language != null)
      fileName = addLanguageToString(fileName, language);
    Image result;
    if (loader != null && loader instanceof Applet)  {
      // A leading "/" makes URL resolution replace the code base's path, so the name is taken from
      // the host root.
      fileName = "/" + fileName;
      System.out.println("Loading image: " + fileName);
    }
    if (loader != null && loader instanceof Applet) {
      // Applet.getImage returns at once, and the image loads later as it is drawn.
      result = ((Applet)loader).getImage(((Applet)loader).getCodeBase(), fileName);
    }
    else result = null;
    return result;
  }

  private static String addLanguageToString(String fileName, String language) {
    // Example: "map.png" with "de" gives "map_de.png". A name with no dot comes back unchanged.
    int position = fileName.lastIndexOf(".");
    if (position == -1) return fileName;
    else {
      fileName = fileName.substring(0, position) + "_" + language + fileName.substring(position);
    }
    return fileName;
  }
  
}
