/*
 * Builds a form whose fields are keyed by IFieldParams definitions. The nested Builder gathers
 * definitions in the order they are added, then passes them to an IFormFieldFactory, and the map
 * it returns becomes the form's field map. Builder calls can be chained in any order, but a
 * factory must be set before build, which is the only way to reach the private constructor.
 */
package ng.jiji.app.fields.form;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.IFormFieldFactory;
import ng.jiji.bl_entities.fields.IFieldParams;

public class BaseDynamicForm extends BaseForm<IFieldParams> {

    private BaseDynamicForm(String formName, LinkedHashMap<IFieldParams, ? extends BaseFormField<?>> fields) {
        super(formName, fields);
    }

    /**
     * Returns a new list in the map's iteration order, so adding to or removing from it leaves the
     * form's own map unchanged.
     */
    public List<BaseFormField<?>> getFields() {
        return new ArrayList<>(fields.values());
    }



    public static class Builder {
        private final String formName;
        private IFormFieldFactory factory;
        private final List<IFieldParams> attributeList = new ArrayList<>();

        public Builder(String formName) {
            this.formName = formName;
        }

        public Builder factory(IFormFieldFactory factory) {
            this.factory = factory;
            return this;
        }

        public Builder attributes(Collection<? extends IFieldParams> attributes) {
            this.attributeList.addAll(attributes);
            return this;
        }

        public Builder attribute(IFieldParams attribute) {
            this.attributeList.add(attribute);
            return this;
        }

        public BaseDynamicForm build() {
            return new BaseDynamicForm(formName, factory.createFieldsMap(attributeList));
        }

    }

}
