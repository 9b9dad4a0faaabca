/*
 * Puts an array of Swing components on one page and sends it as a pageable document to the default
 * print service. Each component is drawn scaled to fit the page and stacked below the one before
 * it. A missing printer or a failed print job is reported on standard error.
 */
package ralrotro.print;

import java.awt.print.Book;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.JComponent;

public class Print {
	
	public static void printComponents(JComponent[] comp) {
		try {
			PrintObject pO = new PrintObject(comp);		
			Book textBook = new Book();
			// The Book has one page, so every component is drawn on that single page with the
			// default page format.
			textBook.append(pO, new PageFormat());
			// If no default printer is installed this is null, and nothing is printed.
			PrintService printer = PrintServiceLookup.lookupDefaultPrintService();
			if (printer == null) {
				System.err.println("No default printer.");
				return;
			}
		
			SimpleDoc simpleDoc;
			// The pageable flavor lets the print service ask the Book for its pages, and a null
			// attribute set adds no document attributes.
			simpleDoc = new SimpleDoc(textBook, DocFlavor.SERVICE_FORMATTED.PAGEABLE, null);
			DocPrintJob job = printer.createPrintJob();			
			
			job.print(simpleDoc,null);      
		} catch (PrintException e) {
			System.err.println(e.getMessage());
		}
	}
}
