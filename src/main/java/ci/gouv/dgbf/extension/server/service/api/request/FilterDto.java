/*
 * Builds and queries a set of filter criteria, each wrapping one named FieldDto. The addCriteria
 * overloads create a field, let a setter fill the slot for the value's type, and add it to the
 * lazily created set. The getters find a criterion by field name and read the matching slot back.
 * Criteria compare through their fields, which compare by name, so the set holds at most one
 * criterion per name.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import jakarta.json.bind.annotation.JsonbProperty;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class FilterDto {

	@JsonbProperty(JSON_CRITERIAS)
	private Set<CriteriaDto> criterias;

	/**
	 * When a criterion with the same field name is already present, addAll keeps the existing one
	 * and drops the new one.
	 */
	public FilterDto addCriterias(Set<CriteriaDto> dtos) {
		if(dtos != null) {
			if(criterias == null)
				criterias = new HashSet<>();
			criterias.addAll(dtos);
		}
		return this;
	}

	public FilterDto addCriterias(CriteriaDto...dtos) {
		if(dtos != null)
			addCriterias(new HashSet<>(Arrays.asList(dtos)));
		return this;
	}

	public FilterDto addCriteria(String name,Consumer<FieldDto> function) {
		// A null or blank name is ignored, and the filter is returned unchanged.
		if(name == null || name.isBlank())
			return this;
		
		var dto = new CriteriaDto();
		dto.setField(new FieldDto());
		dto.getField().setName(name);
		function.accept(dto.getField());
		addCriterias(dto);
		return this;
	}

	public FilterDto addCriteria(String name,String value) {
		return addCriteria(name, field -> field.setValueAsString(value));
	}

	public FilterDto addCriteria(String name,LocalDateTime value) {
		return addCriteria(name, field -> field.setValueAsDateTime(value));
	}

	public FilterDto addCriteria(String name,LocalDate value) {
		return addCriteria(name, field -> field.setValueAsDate(value));
	}

	public FilterDto addCriteria(String name,Boolean value) {
		return addCriteria(name, field -> field.setValueAsBoolean(value));
	}
	
	public FilterDto addCriteria(String name,Enum<?> value) {
		// Stores the constant's name as a string so that getFieldValueAsEnum can read it back; a
		// null enum adds a criterion whose string slot is null.
		return addCriteria(name, value == null ? null : value.name());
	}
	
	public CriteriaDto getCriteriaByName(String name) {
		if(name == null || criterias == null)
			return null;
		// At most one criterion can match, because names are unique within the set.
		return criterias.stream().filter(criteria -> criteria.field != null && name.equals(criteria.field.getName()))
				.findFirst().orElse(null);
	}
	
	public FieldDto getFieldByName(String name) {
		var criteria = getCriteriaByName(name);
		return criteria == null ? null : criteria.field;
	}
	
	public <R> R getFieldValue(String name,Function<FieldDto, R> function) {
		var field = getFieldByName(name);
		return field == null ? null : function.apply(field);
	}
	
	public String getFieldValueAsStringByName(String name) {
		return getFieldValue(name, FieldDto::getValueAsString);
	}
	
	public LocalDateTime getFieldValueAsDateTimeByName(String name) {
		return getFieldValue(name, FieldDto::getValueAsDateTime);
	}
	
	public LocalDate getFieldValueAsDateByName(String name) {
		return getFieldValue(name, FieldDto::getValueAsDate);
	}
	
	public Boolean getFieldValueAsBooleanByName(String name) {
		return getFieldValue(name, FieldDto::getValueAsBoolean);
	}
	
	public <T extends Enum<T>> T getFieldValueAsEnum(String name,Class<T> clazz) {
		var string = getFieldValueAsStringByName(name);
		if(string == null)
			return null;
		// A string that names no constant of the class, such as a lowercase form of a constant
		// name, is logged as severe and yields null instead of an exception.
		try {
			return Enum.valueOf(clazz, string);
		} catch (Exception exception) {
			Logger.getLogger(FilterDto.class.getName()).log(Level.SEVERE, exception.toString());
		}
		return null;
	}

	@Getter @Setter @EqualsAndHashCode
	public static class CriteriaDto {
		@JsonbProperty(JSON_FIELD)
		private FieldDto field;

		public static final String JSON_FIELD = "champ";
	}

	public static final String FIELD_CRITERIAS = "criterias";
	public static final String JSON_CRITERIAS = "criteres";

}
