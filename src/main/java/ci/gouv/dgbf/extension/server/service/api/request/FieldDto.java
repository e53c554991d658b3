/*
 * Carries one named value for a filter criterion, with a separate slot for each value type:
 * string, integer, date, date-time and boolean. Callers set the slot that matches the value's type
 * and read that same slot back. Equality and hash code use the name alone, so two fields with the
 * same name and different values are equal.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.json.bind.annotation.JsonbPropertyOrder;

import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter @EqualsAndHashCode(of = "name")
@JsonbPropertyOrder({ FieldDto.JSON_NAME, FieldDto.JSON_VALUE_AS_STRING, FieldDto.JSON_VALUE_AS_INTEGER, FieldDto.JSON_VALUE_AS_DATE, FieldDto.JSON_VALUE_AS_DATE_TIME})
public class FieldDto {

	@JsonbProperty(JSON_NAME)
	private String name;

	@JsonbProperty(JSON_VALUE_AS_STRING)
	private String valueAsString;

	@JsonbProperty(JSON_VALUE_AS_INTEGER)
	private Integer valueAsInteger;

	@JsonbProperty(JSON_VALUE_AS_DATE)
	private LocalDate valueAsDate;

	@JsonbProperty(JSON_VALUE_AS_DATE_TIME)
	private LocalDateTime valueAsDateTime;

	@JsonbProperty(JSON_VALUE_AS_BOOLEAN)
	private Boolean valueAsBoolean;

	public static final String JSON_NAME = "nom";
	public static final String JSON_VALUE_AS_STRING = "chaine";
	public static final String JSON_VALUE_AS_INTEGER = "entier";
	public static final String JSON_VALUE_AS_DATE = "date";
	public static final String JSON_VALUE_AS_DATE_TIME = "dateHeure";
	public static final String JSON_VALUE_AS_BOOLEAN = "booleen";
}
