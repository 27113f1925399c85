/*
 * Starts the program: main applies the platform's look and feel, then the constructor shows a
 * LogoWindow for three seconds before hiding it and showing the MathFrame instance.
 */
import javax.swing.UIManager;

/********************************************************************************
*
* Class: Trout
*
********************************************************************************/

public class Trout 
{

   /***************************************************************
            CONSTRUCTOR
   ****************************************************************/

   // shows the logo window for three seconds, then the main frame
   private Trout()
   {
      LogoWindow logoWin = new LogoWindow();
      logoWin.setVisible(true);      
      try
      {
         // The calling thread blocks for 3000 milliseconds; an interrupt only cuts the wait short.
         Thread.sleep(3000);
      }
      catch (InterruptedException e)
      {
      } 
      logoWin.setVisible(false);
      MathFrame.getInstance().setVisible(true);
   }


   /***************************************************************
            main method
   ****************************************************************/
   
   public static void main(String[] args)
   {
      try
      {
         // If the system look and feel cannot be set, the stack trace is printed and startup
         // continues with the default look.
         UIManager.setLookAndFeel(
            UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      new Trout();

   }
}
