/*
 * Validator contract: validate decides whether a value passes, and getError supplies the message.
 */
package ng.jiji.bl_entities.fields;

public interface IValidator {

    String getError();
    boolean validate(Object value);

}
