/*
 * Abstract Swing dialog base whose constructors pass the owner frame or dialog and the modal flag
 * straight to JDialog; both hook methods do nothing unless a subclass overrides them.
 */
package catalogo.desktopApp.util;

import catalogo.desktopApp.view.wVO.MetadataWVO;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public abstract class JDialogExtended extends JDialog {

	public JDialogExtended(){
		super();
	}//Fin JDialogExtended	
	
	public JDialogExtended(Frame padre,boolean modal){
		super(padre,modal);
	}//Fin JDialogExtended		
	
	public JDialogExtended(Dialog padre,boolean modal){
		super(padre,modal);
	}//Fin JDialogExtended	
	
	public void devolverControl(String accion){}
	
	public void cambiarMetadata(MetadataWVO metadataWVO){}
	
}//Fin JDialogExtended
