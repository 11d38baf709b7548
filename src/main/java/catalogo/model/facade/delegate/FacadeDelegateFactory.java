/*
 * Supplies facade delegates to callers. The class that implements FacadeDelegate is read from
 * configuration once, when this class loads. After that, getDelegate creates a fresh instance per
 * call and sets its locale before returning it. The EIEL delegate is instead constructed directly.
 * The main method registers a data source and prints the section tree returned by the EIEL
 * delegate.
 */
package catalogo.model.facade.delegate;

import catalogo.model.core.EielVO.SeccionFichaFiltroVO;
import catalogo.model.core.EielVO.SeccionFichaVO;
import catalogo.model.facade.eiel.EielFacadeDelegate;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.DataSourceLocator;
import es.udc.fbellas.j2ee.util.sql.SimpleDataSource;

import java.util.Vector;

import javax.sql.DataSource;

/**
* Class factory delegate.
* 
*/
public class FacadeDelegateFactory {

    /**
     * Configuration key read by ConfigurationParametersManager. Its value must be the fully
     * qualified name of a class implementing FacadeDelegate that has a no-argument constructor.
     */
    private final static String DELEGATE_CLASS_NAME_PARAMETER = "FacadeDelegateFactory/delegateClassName";

    /**
     * Resolved once during static initialisation. If resolution fails, this field stays null for
     * the life of the class.
     */
    @SuppressWarnings("rawtypes")
	private final static Class delegateClass = getDelegateClass();

    private FacadeDelegateFactory () {
    }

    /**
     * Any failure, whether a missing parameter or an unknown class, is printed and swallowed, so
     * this returns null instead of throwing. The error only reaches callers later, as the
     * NullPointerException from getDelegate that is wrapped in InternalErrorException.
     */
    @SuppressWarnings("rawtypes")
	private static Class getDelegateClass() {
        Class theClass = null;
        try {
            String delegateClassName = ConfigurationParametersManager.
                getParameter(DELEGATE_CLASS_NAME_PARAMETER);

            theClass = Class.forName(delegateClassName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return theClass;
    }

    /**
     * Builds a new instance on every call through the no-argument constructor. A configured class
     * that does not implement FacadeDelegate fails the cast, and that ClassCastException is
     * wrapped in InternalErrorException like any other failure.
     */
    public static FacadeDelegate getDelegate(final String locale)
        throws InternalErrorException {

        try {
			FacadeDelegate featureDelegate = (FacadeDelegate)
			                                          delegateClass.
			                                          newInstance();
			                                          featureDelegate.setLocale(locale);

			                                          return featureDelegate;

        } catch (Exception e) {
            throw new InternalErrorException(e);
        }
    }

    /**
     * Does not use the configured class name; it always constructs EielFacadeDelegate with the
     * given locale.
     */
    public static EielFacadeDelegate getDelegateEIEL(final String locale)
            throws InternalErrorException {

            try {
                return new EielFacadeDelegate(locale);

            } catch (Exception e) {
                throw new InternalErrorException(e);
            }
        }
    
    /**
     * Prints one section, then its filters, then recurses into each child with tok increased by
     * one. For example, a root printed as "-0-" has its children printed as "-1-" and its
     * grandchildren as "-2-".
     */
    public static void imprimeFicha(SeccionFichaVO seccionFichaVO, int tok) {
		System.out.println("-"+tok+"-"+seccionFichaVO.getId());
		java.util.Vector vectorFiltros = seccionFichaVO.getVectorFiltros();
        for (int j=0; j<vectorFiltros.size(); j++) {
            SeccionFichaFiltroVO secProv = (SeccionFichaFiltroVO) vectorFiltros.get(j);
            System.out.println("Filtro- id:" + secProv.getIdSeccionFicha() + "|nameFT:" + secProv.getFeatureTypeName()
                    + "|atrib:" + secProv.getAtributoFiltrado() + "|valor:" + secProv.getValorFiltrado());
        }
		for (int i=0; i<seccionFichaVO.getVectorHijos().size(); i++)
			imprimeFicha((SeccionFichaVO) seccionFichaVO.getVectorHijos().get(i), tok+1);
	}

    public static void main(String[] args) {

        try {


            /* Register data source */
            DataSource dataSource = new SimpleDataSource();
            // The data source has to be registered under the configured name before the delegate
            // is obtained and queried below.
            try {
                DataSourceLocator.addDataSource(
                        ConfigurationParametersManager.getParameter("DataSource/name"),
                        dataSource);
            } catch (MissingConfigurationParameterException e) {
                throw new InternalErrorException(e);
            }

            
            EielFacadeDelegate delegateEIEL = getDelegateEIEL("es");

            System.out.println("Test for 'EielFacadeDelegate::findSecciones'");

            java.util.Vector seccionFichas ;
            Vector vectorPadres = new Vector();

            seccionFichas = delegateEIEL.findAllSeccionFichasVOWithVectorHijosWithFiltros();

            // Only sections whose parent id is null are treated as roots. Each nested section is
            // printed through imprimeFicha's recursion from its root, so it appears once under
            // that root.
            for (int i = 0 ; i < seccionFichas.size(); i++) {
                SeccionFichaVO seccionFichaVO = (SeccionFichaVO) seccionFichas.get(i);
                if(seccionFichaVO.getIdParent()== null){                	
                   vectorPadres.add(seccionFichaVO);
                }
            }
            
            for (int j = 0 ; j < vectorPadres.size(); j++) {
                SeccionFichaVO seccionFichaVO = (SeccionFichaVO) vectorPadres.get(j);
                imprimeFicha(seccionFichaVO,0);
            }
			
            System.out.println();
            System.out.println("Tests OK !!!!");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
