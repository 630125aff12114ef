/*
 * Receives SMS broadcasts and turns a four-character alarm-panel report into a stored and
 * displayed event. onReceive pulls the sender and text out of the message parts, keeps only bodies
 * of four characters that start with "#", turns the sender into a local number and then into a
 * station name when one matches, and stamps the event with a Jalali date and the local clock time.
 * The second character picks a colour (0 blue, 1 yellow, 2 red), and the third and fourth pick a
 * Persian message. insertdb saves that message through DBHandler and copies it onto
 * StationActivity's views, and a toast shows the same text. insertdb relies on onReceive having
 * created dbHandler and centerModel first.
 */
package com.example.ali.betacentral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Per-message values live in fields rather than locals: address, smsBody and ColorState are
 * rewritten during each onReceive call and handed to insertdb as arguments.
 */
public class Reciversms extends BroadcastReceiver {
    /**
     * Both are set inside the part loop, so for a message split into several parts they end up
     * holding the sender and body of the last part only.
     */
    public String address, smsBody;
    /**
     * One model object is created per onReceive call and refilled by every insertdb call before it
     * goes to dbHandler.insert.
     */
    CenterModel centerModel;
    /**
     * Event log database opened on "state.DB", which is separate from the "statename.DB" database
     * used only to look up station names.
     */
    DBHandler dbHandler;

    /**
     * Colour tag chosen from the state digit. insertdb stores it with the event and uses it to
     * pick the event icon.
     */
    public String ColorState;
    @Override
    public void onReceive(Context context, Intent intent) {

        // Both helpers are built before the action check, so every branch below can reach insertdb
        // with them ready.
        dbHandler= new DBHandler(context,"state.DB",null,1);
        centerModel = new CenterModel();



        // Any other action makes onReceive return without doing anything.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

            // With no extras, the parsing step is skipped and only the length check below decides
            // what happens.
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs = null;
            if (bundle != null) {
                try {
                    // The "pdus" extra holds one raw byte array per part of the received message.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdus.length];
                    for (int i = 0; i < msgs.length; i++) {
                        // Each part overwrites address and smsBody, so only the values of the
                        // final part reach the parser below.
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        address = msgs[i].getOriginatingAddress();
                        smsBody = msgs[i].getMessageBody();
                    }
                } catch (Exception e) {
                    // A failure while parsing is only logged. Whatever address and smsBody hold
                    // afterwards still goes through the checks below.
                    Log.d("Exception caught", e.getMessage());
                }
            }

            // A missing or empty body stops here, which also keeps the substring on the next line
            // from running on an empty string.
            if (smsBody == null || smsBody.length() == 0) {
                return;
            }

            // First character of the body, which must be "#" for the message to count as a panel
            // report.
            String chare = this.smsBody.substring(0, 1).toString();

            // Device messages look like "#" + state + kind + remote/code, e.g. "#01A"
            if (smsBody.length() == 4 && chare.equals("#")) {


                // For "#2A5" this gives state "2" (red), kind "A" and remot "5", which leads to
                // the fuse-cut siren message near the end of the file.
                String state = this.smsBody.substring(1, 2).toString();
                String kind = this.smsBody.substring(2, 3).toString();
                // remot is one character. Whether it is turned into a number depends on the kind
                // branch below.
                String remot = this.smsBody.substring(3, 4).toString();
                // +989121234567 and 09121234567 both become the local form 09121234567.
                if (address.length() >= 10) address = "0" + address.substring(address.length() - 10);
                // Events are kept under the name of the station that has this SIM number.
                for (CenterModel station : new DBHandler(context, "statename.DB", null, 1).getModelFrom_statename_inArray()) {
                    // If no station's SIM number matches, address keeps the normalized number.
                    // Once a match replaces it with a name, later stations are compared against
                    // that name instead.
                    if (address.equals(station.getShomaresimkart())) address = station.getStateName();
                }
                // The date part is converted to the Jalali calendar. The clock part comes straight
                // from Calendar in the device's time zone.
                Calendar c = Calendar.getInstance();
                int yeari = c.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0 for January, and the value is passed to
                // JalaliCalendar.gDate as it stands.
                int moheni = c.get(Calendar.MONTH);
                int dayi = c.get(Calendar.DAY_OF_MONTH);
                JalaliCalendar.gDate miladi = new JalaliCalendar.gDate(yeari, moheni, dayi);
                JalaliCalendar.gDate shamsi = JalaliCalendar.MiladiToJalali(miladi);
                // Hours, minutes and seconds are not zero-padded, so a clock reading of 09:05:03
                // is written "9:5:3" after the Jalali date.
                String time = Integer.toString(shamsi.getYear()) + "/" + Integer.toString(shamsi.getMonth()) + "/" + Integer.toString(shamsi.getDay()) + " - " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);

                // State 0 events are informational and tagged blue. A state digit other than 0, 1
                // or 2 records nothing and shows no toast.
                if (state.equals("0")) {
                    ColorState = "blue";
                    // Kind 1 reports a remote arming the device. It is the only branch that
                    // vibrates and plays a sound.
                    if (kind.equals("1")) {

                        // Hex digits A to F become 10 to 15, so "#01C" reports remote 12. Digits 0
                        // to 9 pass through unchanged. The same mapping is repeated in every
                        // numbered kind below.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }
                        // Vibrates for 2000 milliseconds, that is, two seconds.
                        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(2000);
                        // Plays the default notification sound once as an audible alert for an
                        // arming event.
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        MediaPlayer mp = MediaPlayer.create(context, notification);
                        // MediaPlayer.create can return null when the sound cannot be prepared, so
                        // the player is started only when one was made.
                        if (mp != null) {
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    // Releases the player as soon as playback ends, since no field
                                    // keeps a reference to it.
                                    player.release();
                                }
                            });
                            mp.start();
                        }

                        // The event is stored and shown on the station screen before the toast
                        // appears. Both use the same text.
                        insertdb(address, "دستگاه به وسیله ریموت " + remot + " فعال شد" , time, ColorState);

                        // A long toast repeats the stored message, so the user sees it even when
                        // the station screen is not open.
                        Toast.makeText(context, "دستگاه به وسیله ریموت " + remot + " فعال شد", Toast.LENGTH_LONG).show();
                    }


                    else if (kind.equals("2")) {
                        // Kind 2 reports that the numbered remote disarmed the device, using the
                        // same A to F mapping as kind 1 but with no sound or vibration.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }
                        insertdb(address, "دستگاه به وسیله ریموت " + remot + " غیر فعال شد", time, ColorState);

                        Toast.makeText(context, "دستگاه به وسیله ریموت " + remot + " غیر فعال شد", Toast.LENGTH_LONG).show();
                    }

                    else if (kind.equals("3")) {
                        // Kind 3 reports that the numbered remote half-armed the device.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }

                        insertdb(address, "دستگاه به وسیله ریموت " + remot + " نیمه فعال شد", time, ColorState);

                        Toast.makeText(context, "دستگاه به وسیله ریموت " + remot + " نیمه فعال شد", Toast.LENGTH_LONG).show();
                    }

                    else if (kind.equals("4")) {
                        // Kind 4 reports that the numbered wireless sensor was triggered while the
                        // device was not sounding an alarm.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }
                        insertdb(address, "جهت اطلاع،سنسور بی سیم " + remot + " تحریک شد!", time, ColorState);

                        Toast.makeText(context, "جهت اطلاع،سنسور بی سیم " + remot + " تحریک شد!", Toast.LENGTH_LONG).show();
                    }

                    else if (kind.equals("5")) {
                        // Kind 5 reports that the numbered wired zone was triggered, again only as
                        // information.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }

                        insertdb(address, "جهت اطلاع،زون " + remot + " تحریک شد!", time, ColorState);

                        Toast.makeText(context, "جهت اطلاع،زون " + remot + " تحریک شد!", Toast.LENGTH_LONG).show();
                    }

                    else if (kind.equals("6")) {
                        // Kind 6 reports a low battery in the numbered wireless sensor.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }

                        insertdb(address, "توجه!باتری سنسور بی سیم " + remot + " ضعیف است!", time, ColorState);

                        Toast.makeText(context, "توجه!باتری سنسور بی سیم " + remot + " ضعیف است!", Toast.LENGTH_LONG).show();
                    }

                    else if (kind.equals("7")) {
                        // Kind 7 reports that the numbered remote was paired to the device.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }


                        insertdb(address, "توجه!ریموت " + remot + " به دستگاه ست شد!" , time, ColorState);

                        Toast.makeText(context, "توجه!ریموت " + remot + " به دستگاه ست شد!", Toast.LENGTH_LONG).show();
                    }

                    else if (kind.equals("8")) {
                        // In kind 8 the last character is a count of remotes the device started
                        // with, not a remote number. For example, "#08B" reports 11 remotes.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }



                        insertdb(address, "توجه!دستگاه با " + remot + " ریموت راه اندازی شد.", time, ColorState);

                        Toast.makeText(context, "توجه!دستگاه با " + remot + " ریموت راه اندازی شد.", Toast.LENGTH_LONG).show();

                    }


                    else if (kind.equals("A")) {
                        // Under kind A the fourth character is a status code matched as a hex
                        // digit without conversion. 0 to 2 report armed, disarmed or half-armed
                        // with mains power connected. 3 to 9 report arming changes by SMS, learn
                        // button or keypad. A to F report mains restored, siren end, phone line
                        // connected, and sensor or remote pairing or clearing.
                        if (remot.equals("0")) {

                            insertdb(address, "وضعیت دزدگیر:  دستگاه:فعال  220 ولت:وصل", time, ColorState);


                            Toast.makeText(context, "وضعیت دزدگیر:  دستگاه:فعال  220 ولت:وصل", Toast.LENGTH_LONG).show();

                        } else if (remot.equals("1")) {

                            insertdb(address, "وضعیت دزدگیر:  دستگاه:غیر فعال 220  ولت:وصل", time, ColorState);


                            Toast.makeText(context, "وضعیت دزدگیر:  دستگاه:غیر فعال 220  ولت:وصل", Toast.LENGTH_LONG).show();

                        } else if (remot.equals("2")) {
                            insertdb(address, "وضعیت دزدگیر:  دستگاه:نیمه فعال  220 ولت:وصل", time, ColorState);


                            Toast.makeText(context, "وضعیت دزدگیر:  دستگاه:نیمه فعال  220 ولت:وصل", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("3")) {
                            // Codes 3 to 5 mean the state was changed by an SMS command rather
                            // than by a remote.
                            insertdb(address, "دستگاه به وسیله پیامک فعال شد", time, ColorState);


                            Toast.makeText(context, "دستگاه به وسیله پیامک فعال شد", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("4")) {
                            insertdb(address, "توجه! دستگاه به وسیله پیامک غیر فعال شد", time, ColorState);


                            Toast.makeText(context, "توجه! دستگاه به وسیله پیامک غیر فعال شد", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("5")) {
                            insertdb(address, "دستگاه به وسیله پیامک نیمه فعال شد", time, ColorState);


                            Toast.makeText(context, "دستگاه به وسیله پیامک نیمه فعال شد", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("6")) {
                            insertdb(address, "توجه! دستگاه به وسیله دکمه لرن غیر فعال شد!", time, ColorState);


                            Toast.makeText(context, "توجه! دستگاه به وسیله دکمه لرن غیر فعال شد!", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("7")) {
                            // Codes 7 to 9 mean the keypad changed the state.
                            insertdb(address, "دستگاه به وسیله کیپد فعال شد", time, ColorState);


                            Toast.makeText(context, "دستگاه به وسیله کیپد فعال شد", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("8")) {
                            insertdb(address, "دستگاه به وسیله کیپد غیر فعال شد", time, ColorState);


                            Toast.makeText(context, "دستگاه به وسیله کیپد غیر فعال شد", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("9")) {
                            insertdb(address, "دستگاه به وسیله کیپد نیمه فعال شد", time, ColorState);


                            Toast.makeText(context, "دستگاه به وسیله کیپد نیمه فعال شد", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("A")) {
                            insertdb(address, "توجه! برق 220 ولت دستگاه وصل شد.", time, ColorState);


                            Toast.makeText(context, "توجه! برق 220 ولت دستگاه وصل شد.", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("B")) {
                            // Code B marks the end of a siren. It is still tagged blue because it
                            // arrives under state 0.
                            insertdb(address, "پایان آژیر", time, ColorState);


                            Toast.makeText(context, "پایان آژیر", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("C")) {
                            insertdb(address, "توجه! خط تلفن وصل شد", time, ColorState);


                            Toast.makeText(context, "توجه! خط تلفن وصل شد", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("D")) {
                            insertdb(address, "توجه! یک سنسور بی سیم به دستگاه ست شد!", time, ColorState);


                            Toast.makeText(context, "توجه! یک سنسور بی سیم به دستگاه ست شد!", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("E")) {
                            insertdb(address, "توجه! یک ریموت به دستگاه ست شد!", time, ColorState);


                            Toast.makeText(context, "توجه! یک ریموت به دستگاه ست شد!", Toast.LENGTH_LONG).show();
                        } else if (remot.equals("F")) {
                            // Code F reports that every remote was erased from the panel's memory.
                            // Any other code under kind A records nothing.
                            insertdb(address, "توجه! تمام ریموت ها از حافظه پاک شدند!", time, ColorState);


                            Toast.makeText(context, "توجه! تمام ریموت ها از حافظه پاک شدند!", Toast.LENGTH_LONG).show();
                        }

                    }

                }
                else if (state.equals("1")) {
                    // State 1 events are warnings tagged yellow. Only kinds 1 and A are handled
                    // here.
                    ColorState = "yellow";

                    // Kind 1 reports that the numbered remote is blocked.
                    if (kind.equals("1")) {
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }

                        // The remote number goes into a warning text that is stored and toasted,
                        // following the same pattern as the blue branches.
                        insertdb(address,"هشدار! ریموت شماره " + remot + " مسدود شده" , time, ColorState);

                        Toast.makeText(context, "هشدار! ریموت شماره " + remot + " مسدود شده", Toast.LENGTH_LONG).show();
                    }


                    else if (kind.equals("A")) {
                        // Codes 0 to 2 repeat the state-0 status reports but with mains power cut.
                        // Code 3 reports mains loss and code 4 reports a possible interference
                        // clearing. Codes 5 to F record nothing.
                        if (remot.equals("0")) {

                            insertdb(address, "وضعیت دزدگیر:  دستگاه:فعال  220 ولت:قطع", time, ColorState);

                            Toast.makeText(context, "وضعیت دزدگیر:  دستگاه:فعال  220 ولت:قطع", Toast.LENGTH_LONG).show();

                        } else if (remot.equals("1")) {

                            insertdb(address, "وضعیت دزدگیر: دستگاه:غیر فعال 220 ولت:قطع", time, ColorState);


                            Toast.makeText(context, "وضعیت دزدگیر: دستگاه:غیر فعال 220 ولت:قطع", Toast.LENGTH_LONG).show();

                        } else if (remot.equals("2")) {

                            insertdb(address, "وضعیت دزدگیر: دستگاه:نیمه فعال 220 ولت:قطع", time, ColorState);


                            Toast.makeText(context, "وضعیت دزدگیر: دستگاه:نیمه فعال 220 ولت:قطع", Toast.LENGTH_LONG).show();
                        }

                        else if (remot.equals("3")) {
                            insertdb(address,"توجه! برق 220 ولت دستگاه قطع شد.", time, ColorState);

                            Toast.makeText(context, "توجه! برق 220 ولت دستگاه قطع شد." , Toast.LENGTH_LONG).show();
                        }




                        else if (remot.equals("4")) {


                            insertdb(address, "رفع احتمال وجود پارازیت!", time, ColorState);


                            Toast.makeText(context, "رفع احتمال وجود پارازیت!", Toast.LENGTH_LONG).show();
                        }


                    }

                }
                else if (state.equals("2")) {
                    // State 2 events are alarms tagged red, so the station icon switches to the
                    // red key.
                    ColorState = "red";
                    if (kind.equals("1")) {
                        // Kind 1 reports a siren triggered by the numbered wireless sensor.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }

                        insertdb(address, "هشدار! آژیر به دلیل تحریک سنسور بی سیم " + remot , time, ColorState);

                        Toast.makeText(context, "هشدار! آژیر به دلیل تحریک سنسور بی سیم " + remot, Toast.LENGTH_LONG).show();
                    }

                    else if (kind.equals("2")) {
                        // Kind 2 reports a siren triggered by the numbered wired zone.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }
                        insertdb(address, "هشدار! آژیر به دلیل تحریک زون " + remot , time, ColorState);

                        Toast.makeText(context, "هشدار! آژیر به دلیل تحریک زون " + remot, Toast.LENGTH_LONG).show();
                    }
                    else if (kind.equals("3")) {
                        // Kind 3 reports a help request sent from the numbered remote.
                        if (remot.equals("A")) {
                            remot = "10";}
                        else if (remot.equals("B")) {
                            remot = "11";}
                        else if (remot.equals("C")) {
                            remot = "12";
                        }
                        else if (remot.equals("D")) {
                            remot = "13";
                        }
                        else if (remot.equals("E")) {
                            remot = "14"; }
                        else if (remot.equals("F")) {
                            remot = "15";
                        }
                        insertdb(address, "توجه! درخواست کمک به وسیله ریموت  " + remot + " !", time, ColorState);

                        Toast.makeText(context, "توجه! درخواست کمک به وسیله ریموت  " + remot + " !", Toast.LENGTH_LONG).show();
                    }

                        else if (kind.equals("A")) {
                            // Under kind A, code A is the smoke sensor, codes 0 and 1 are siren
                            // status with mains on or off, and codes 2 to 9 are help requests and
                            // cut-line or fuse alarms. Codes B to F record nothing.
                            if (remot.equals("A")) {

                                insertdb(address, "توجه! آژیر به دلیل تحریک سنسور دود", time, ColorState);


                                Toast.makeText(context, "توجه! آژیر به دلیل تحریک سنسور دود", Toast.LENGTH_LONG).show();

                            }
                            else if (remot.equals("0")) {

                                insertdb(address, "وضعیت دزدگیر:  دستگاه:آژیر  220 ولت:وصل", time, ColorState);


                              Toast.makeText(context, "وضعیت دزدگیر:  دستگاه:آژیر  220 ولت:وصل", Toast.LENGTH_LONG).show();
                            }

                            else if (remot.equals("1")) {

                                insertdb(address, "وضعیت دزدگیر:  دستگاه:آژیر  220 ولت:قطع", time, ColorState);


                            Toast.makeText(context, "وضعیت دزدگیر:  دستگاه:آژیر  220 ولت:قطع", Toast.LENGTH_LONG).show();
                            }

                            else if (remot.equals("2")) {
                                // Codes 2 and 3 are help requests from a pedal and from the
                                // keypad.
                                insertdb(address, "هشدار! درخواست کمک به وسیله پدال!", time, ColorState);

                                Toast.makeText(context, "هشدار! درخواست کمک به وسیله پدال!", Toast.LENGTH_LONG).show();
                            }

                            else if (remot.equals("3")) {
                                insertdb(address, "درخواست کمک به وسیله کیپد", time, ColorState);

                                Toast.makeText(context, "درخواست کمک به وسیله کیپد", Toast.LENGTH_LONG).show();
                            }

                            else if (remot.equals("4")) {
                                // Codes 4 to 9 report a siren caused by a mains cut, a blown fuse,
                                // or a disconnected line or speaker.
                                insertdb(address, "هشدار! آژیر به دلیل قطع برق 220 ولت دستگاه", time, ColorState);

                                Toast.makeText(context, "هشدار! آژیر به دلیل قطع برق 220 ولت دستگاه", Toast.LENGTH_LONG).show();
                            }



                            else if (remot.equals("5")) {
                                insertdb(address, "هشدار! آژیر به دلیل قطع فیوز!", time, ColorState);

                                Toast.makeText(context, "هشدار! آژیر به دلیل قطع فیوز!", Toast.LENGTH_LONG).show();
                            }


                            else if (remot.equals("6")) {
                                insertdb(address,"هشدار! خط تلفن قطع شد." , time, ColorState);


                                Toast.makeText(context, "هشدار! خط تلفن قطع شد.", Toast.LENGTH_LONG).show();
                            }


                            else if (remot.equals("7")) {
                                insertdb(address, "هشدار! فیوز سنسور ها قطع شد!", time, ColorState);

                                Toast.makeText(context, "هشدار! فیوز سنسور ها قطع شد!", Toast.LENGTH_LONG).show();
                            }


                            else if (remot.equals("8")) {
                                insertdb(address, "هشدار! بلندگوی آژیر قطع شد!", time, ColorState);

                                Toast.makeText(context, "هشدار! بلندگوی آژیر قطع شد!", Toast.LENGTH_LONG).show();
                            }

                            else if (remot.equals("9")) {
                                insertdb(address, "هشدار! فیوز تلفن کننده قطع شد!", time, ColorState);

                                Toast.makeText(context, "هشدار! فیوز تلفن کننده قطع شد!", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                }

            }
    }




    /**
     * Copies the four values into the shared centerModel and inserts it through dbHandler, so it
     * needs onReceive to have created both fields first. rang is expected to be "red", "blue" or
     * "yellow".
     */
    public void insertdb(String addre , String body, String timee, String rang){
        centerModel.setStateName(addre);
        centerModel.setEventName(body);
        centerModel.setTimeEvent(timee.toString());
        centerModel.setColor(rang);
        // The database write comes before any screen update, so the event is kept even if the view
        // updates below throw.
        dbHandler.insert(centerModel);
        try {

            // StationActivity's views are reached through static fields. Any exception here, such
            // as when those views were never set, is swallowed so the receiver carries on.
            StationActivity.endEvent_TXT.setText(body);
            StationActivity.timeEndEvent_TXT.setText(timee.toString());
            // The colour picks the key icon. Any other colour value leaves the icon that was
            // showing before.
            if(rang.equals("red")){
                StationActivity.image_event_BTN.setBackgroundResource(R.drawable.red_key);}
            else if(rang.equals("blue")){
                StationActivity.image_event_BTN.setBackgroundResource(R.drawable.blue_keye);
            }else if(rang.equals("yellow")){
                StationActivity.image_event_BTN.setBackgroundResource(R.drawable.yellow_key);
            }
        }catch (Exception e){}

    }



}
