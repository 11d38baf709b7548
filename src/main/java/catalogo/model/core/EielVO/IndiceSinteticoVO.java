package catalogo.model.core.EielVO;

import java.io.Serializable;

/**
 * Value Object que modela el valor de un índice sintético en un municipio.
 * 
 */

public class IndiceSinteticoVO implements Serializable {
	private String municipio;
	private float valor;
	
	public String getMunicipio() {
		return municipio;
	}
	public float getValor() {
		return valor;
	}
	
	public IndiceSinteticoVO(String _municipio, float _valor)
	{
		this.municipio = _municipio;
		this.valor = _valor;
	}

}
