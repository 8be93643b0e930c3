CREATE TABLE category (cat_id INTEGER PRIMARY KEY, cat_name TEXT NOT NULL);
CREATE TABLE status (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgs TEXT NOT NULL, msgtype INTEGER NOT NULL);
CREATE TABLE fav (_id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT NOT NULL);
INSERT INTO category (cat_id, cat_name) VALUES (1, 'Attitude'), (2, 'Love'), (3, 'Friendship'), (4, 'Motivation');
INSERT INTO status (msgs, msgtype) VALUES ('Main apni favourite hoon.', 1), ('Attitude meri pehchaan hai.', 1), ('Jo hai so hai, copy mat karo.', 1);
INSERT INTO status (msgs, msgtype) VALUES ('Tum ho to sab kuch hai.', 2), ('Dil ki baat dil hi jaane.', 2), ('Pyaar ek ehsaas hai.', 2);
INSERT INTO status (msgs, msgtype) VALUES ('Dosti ka rishta sabse pyaara.', 3), ('Yaar bina chain kahan re.', 3), ('Dost hi zindagi hai.', 3);
INSERT INTO status (msgs, msgtype) VALUES ('Haar mat maano, koshish karo.', 4), ('Sapne dekho, poore karo.', 4), ('Mehnat ka phal meetha hota hai.', 4);
