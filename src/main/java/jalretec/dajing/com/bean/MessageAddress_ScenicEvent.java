/*
 * Pairs one MessageAddressScenicBena entry with a selected flag; the constructor stores both
 * exactly as passed, keeping the entry by reference.
 */
package jalretec.dajing.com.bean;

public class MessageAddress_ScenicEvent {
    public MessageAddressScenicBena messageAddressScenicBena;
    public boolean isSelected;

    public MessageAddress_ScenicEvent(MessageAddressScenicBena messageAddressScenicBena,boolean isSelected) {
        this.messageAddressScenicBena=messageAddressScenicBena;
        this.isSelected=isSelected;
    }
}
