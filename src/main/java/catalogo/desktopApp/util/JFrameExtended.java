/*
 * Abstract JFrame base with the same two do-nothing hook methods; every constructor calls the
 * no-argument JFrame constructor, so the owner and modal arguments are ignored.
 */
package catalogo.desktopApp.util;

import catalogo.desktopApp.view.wVO.MetadataWVO;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JFrame;

public abstract class JFrameExtended extends JFrame {

	public JFrameExtended(){
		super();
	}//Fin JFrameExtended	
	
	public JFrameExtended(Frame padre,boolean modal){
		super();
	}//Fin JFrameExtended		
	
	public JFrameExtended(Dialog padre,boolean modal){
		super();
	}//Fin JFrameExtended	
	
	public void devolverControl(String accion){}
	
	public void cambiarMetadata(MetadataWVO metadataWVO){}
	
}//Fin JFrameExtended
