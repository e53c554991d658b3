/*
 * Collects the property names requested in a projection, in a set created on the first addition,
 * and reports whether a given name is included. A null projection or a null set contains no name.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import jakarta.json.bind.annotation.JsonbProperty;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ProjectionDto {

	@JsonbProperty(JSON_NAMES)
	Set<String> names;

	Set<String> names() {
		if(names == null)
			names = new HashSet<>();
		return names;
	}

	public ProjectionDto addNames(Set<String> names) {
		if(names != null)
			names().addAll(names);
		return this;
	}

	/**
	 * Duplicate names collapse into one entry, and a null array adds nothing.
	 */
	public ProjectionDto addNames(String...names) {
		if(names != null)
			addNames(new HashSet<>(Arrays.asList(names)));
		return this;
	}

	public boolean hasName(String name) {
		if(names == null)
			return false;
		return names.contains(name);
	}

	public static boolean hasName(ProjectionDto projection,String name) {
		if(projection == null)
			return false;
		return projection.hasName(name);
	}

	public static final String FIELD_NAMES = "names";

	public static final String JSON_NAMES = "noms";

}
