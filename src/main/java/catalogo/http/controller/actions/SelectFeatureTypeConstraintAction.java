/*
 * Shows one feature type constraint, identified by the request parameters "ftc", "lfc" and "layer"
 * taken together. After the constraint is found, the name of the feature type it holds decides
 * whether that feature type is also fetched, and "hayFT" tells the view whether "featureType" was
 * set. The constraint itself goes out as "featureTypeConstraint" for FeatureTypeConstraintPageJSP.
 * An absent or empty "ftc", a constraint that is not found, or any other exception leads to
 * InternalError.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.FeatureTypeConstraintVO;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectFeatureTypeConstraintAction extends Action {
	
    public ActionForward execute(ActionMapping mapping, ActionForm form, 
        	 HttpServletRequest request, HttpServletResponse response) 
    	     throws IOException, ServletException, InternalErrorException {
        
        FeatureTypeConstraintVO featureTypeConstraintVO;
        boolean fallo = false;
        String nameFTC = request.getParameter("ftc");
        String nameLFC = request.getParameter("lfc");
        String nameLayer = request.getParameter("layer");
        String nameFT = "";
        
        // Only "ftc" is checked for null or empty; "lfc" and "layer" reach the facade as received,
        // possibly null.
        if(nameFTC!=null && !nameFTC.equals("")){
            CatalogLog.putLog("SelectFeatureTypeConstraintAction: Se ha recogido "+nameFTC);
            try{
            
                    featureTypeConstraintVO = SessionManager.getFacadeDelegate(request).findFeatureTypeConstraintByName(nameFTC, nameLFC, nameLayer);
                    
                    //Vamos  a obtener el FeatureType que contiene
                    nameFT = featureTypeConstraintVO.getNameFeatureType();
                    // A null or empty feature type name is treated as no feature type. For
                    // example, getNameFeatureType() returning "" sets hayFT to false and skips the
                    // second lookup.
                    if(nameFT!=null && !nameFT.equals("")){
                    	request.setAttribute("hayFT", new Boolean(true));
                        FeatureTypeVO featureTypeVO; 
                        // An exception from this second lookup is caught below and fails the whole
                        // action, even though the constraint itself was found.
                        featureTypeVO = SessionManager.getFacadeDelegate(request).findFeatureTypeByName(nameFT);
                        request.setAttribute("featureType",featureTypeVO);
                    }else{
                    	request.setAttribute("hayFT", new Boolean(false));
                    }
                    request.setAttribute("featureTypeConstraint",featureTypeConstraintVO);
                    
                }catch (InstanceNotFoundException IEx){
                	CatalogLog.putLog("SelectFeatureTypeConstraintAction: nombre no encontrado.");
                	IEx.printStackTrace();
                    fallo = true;        
                }catch(Exception ex){
                    CatalogLog.putLog("SelectFeatureTypeConstraintAction: Fallo en FeatureTypeConstraint.");
                    ex.printStackTrace();
                    fallo = true;
                }
            
            }else{
        	fallo = true;
            }        
        
        if (!fallo) 
        	return mapping.findForward("FeatureTypeConstraintPageJSP");
        else 
        	return mapping.findForward("InternalError");
        
    }
    
}
