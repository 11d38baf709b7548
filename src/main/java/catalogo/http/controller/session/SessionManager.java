package catalogo.http.controller.session;

import catalogo.model.facade.delegate.FacadeDelegate;
import catalogo.model.facade.delegate.FacadeDelegateFactory;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Gestiona el acceso al delegado del Facade desde la sesion.
 */
public final class SessionManager {

	private static final String FACADE_DELEGATE_SESSION_ATTRIBUTE =
		"facadeDelegate";
	
	//Nombre del parametro que se introduce en la sessio al buscar un Mapa
	public static final String FA_NAME = "fa";
	public static final String FT_NAME = "ft";
	public static final String FTC_NAME = "ftc";
	public static final String FTS_NAME = "fts";
	public static final String LAYER_NAME = "layer";
	public static final String LFC_NAME = "lfc";
	public static final String MAP_NAME = "map";
	public static final String STYLE_NAME = "style";
	//Identificador de la metadata en el String del XML que se muestra
	//al usario
	public static final String METADATA_ID = "id";

	/**
	 * Constructor privado para evitar que se instancien objetos de la clase.
	 */
	private SessionManager() {
	}

	/**
	 * Crea un delegado del Facade para el locale de la sesion (o el locale
	 * por defecto), lo almacena en la sesion y lo devuelve.
	 */
	public static final FacadeDelegate getFacadeDelegate(
		HttpServletRequest request
		) throws InternalErrorException {

		FacadeDelegate facadeDelegate;

		// Creates the session if there is none, because the delegate is stored in it below.
		HttpSession session = request.getSession(true);

		String nombreDeLocaleSession = "";
		String localePorDefecto = "es";

		// The locale attribute name and the default locale both come from configuration. If either
		// is missing, the request fails with InternalErrorException rather than going on with the
		// values set above.
		try {
			nombreDeLocaleSession =
				ConfigurationParametersManager.getParameter("nombreDeLocaleSession");
			localePorDefecto =
				ConfigurationParametersManager.getParameter("localePorDefecto");
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}

		String locale = localePorDefecto;
		// The session locale is used only when present and not empty. A non-String value under
		// that name fails the cast.
		if((session.getAttribute(nombreDeLocaleSession)!=null) && !session.getAttribute(nombreDeLocaleSession).equals("") ) locale = (String)session.getAttribute(nombreDeLocaleSession);
		
		facadeDelegate = (FacadeDelegate) 
			session.getAttribute(FACADE_DELEGATE_SESSION_ATTRIBUTE);
		
		// A new delegate is built on every call for the chosen locale and replaces the stored one,
		// so a locale change in the session applies from the next call.
		facadeDelegate = 
			FacadeDelegateFactory.getDelegate(locale);

		session.setAttribute(FACADE_DELEGATE_SESSION_ATTRIBUTE, facadeDelegate);
		
		
		return facadeDelegate;
		
	}

}
