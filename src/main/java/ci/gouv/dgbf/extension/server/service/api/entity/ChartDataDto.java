package ci.gouv.dgbf.extension.server.service.api.entity;

import jakarta.json.bind.annotation.JsonbProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Equality and hash use only the key: variation is rewritten while the data sits in a set.
 */
@Getter @Setter @NoArgsConstructor @EqualsAndHashCode(of = "key")
public class ChartDataDto {

	@JsonbProperty(JSON_KEY)
	String key;

	@JsonbProperty(JSON_VALUE)
	Integer value;

	@JsonbProperty(JSON_VARIATION)
	Integer variation;

	public ChartDataDto(String key,Integer value) {
		this.key = key;
		this.value = value;
	}

	public static final String JSON_KEY = "cle";
	public static final String JSON_VALUE = "valeur";
	public static final String JSON_VARIATION = "variation";

}
